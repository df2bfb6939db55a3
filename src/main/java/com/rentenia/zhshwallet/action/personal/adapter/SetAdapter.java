/*
 * Fills the rows of a settings list from maps. Positions other than 3 show their map's "title" in
 * the item layout. Position 3 hides that layout and shows only the logout text, and only while a
 * user is logged in. Each row also gets a thick or thin separator depending on its position.
 */
package com.rentenia.zhshwallet.action.personal.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.rentenia.zhshwallet.view.recyclerview.BaseRecyAdapter;
import com.rentenia.zhshwallet.view.recyclerview.MyViewHolder;

import java.util.List;
import java.util.Map;

public class SetAdapter extends BaseRecyAdapter<Map<String,Object>, MyViewHolder> {
    /**
     * Kept in this class as well as being passed to the base constructor.
     */
    private Context context;
    public SetAdapter(Context context, List<Map<String,Object>> maps, int resId) {
        super(context, maps, resId);
        this.context= context;
    }

    @Override
    public MyViewHolder createView(View inflate) {
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindView(MyViewHolder myViewHolder, Map<String,Object> map, int position) {
        View big = myViewHolder.getView(R.id.v_line_big);
        View min = myViewHolder.getView(R.id.v_line_min);
        TextView tv_outLogin = myViewHolder.getTextView(R.id.tv_outLogin);
        if(position!=3){
            tv_outLogin.setVisibility(View.GONE);
            myViewHolder.getRelativeLayout(R.id.rl_item).setVisibility(View.VISIBLE);
            // Every map except the one at position 3 must hold a non-null "title"; otherwise
            // toString throws NullPointerException.
            myViewHolder.setText(R.id.iv_title,map.get("title").toString());
        }else {
            // Login is read from ZhConfig at bind time, so the logout row updates only when this
            // row is bound again.
            if(ZhConfig.getInstance().getUserInfo()==null){
                tv_outLogin.setVisibility(View.GONE);
            }else {
                tv_outLogin.setVisibility(View.VISIBLE);
            }
            RelativeLayout rl_item = myViewHolder.getRelativeLayout(R.id.rl_item);
            rl_item.setVisibility(View.GONE);
        }

        // Positions 0, 1 and 3 get the thick separator, and position 2 the thin one. Any other
        // position leaves both separators as they were.
        if(position==0||position==1||position==3){
            big.setVisibility(View.VISIBLE);
            min.setVisibility(View.GONE);
        }else if(position==2){
            min.setVisibility(View.VISIBLE);
            big.setVisibility(View.GONE);
        }
    }
}
