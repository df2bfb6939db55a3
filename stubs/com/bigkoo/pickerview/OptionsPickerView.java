// Stands in for the Android-PickerView library's com.bigkoo.pickerview.OptionsPickerView (not served here):
// a dialog at the bottom of the screen listing the options of one to three linked levels side by side
// (one ListView per level; picking in a level refills the levels after it), labelled with
// IPickerViewData.getPickerViewText() or else toString(). "确定" closes it and reports the chosen indexes
// to the OnOptionsSelectListener, "取消" just closes it.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView extends Dialog {

    private static final int BUTTON_COLOR = 0xFF057DFF;
    private static final int TEXT_COLOR = 0xFF333333;

    private OnOptionsSelectListener listener;
    private List options1Items;
    private List options2Items;
    private List options3Items;
    private int[] current = new int[3];
    private ListView[] lists = new ListView[3];

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private Context context;
        private OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = button(context, "确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(current[0], current[1], current[2], v);
                }
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout levels = new LinearLayout(context);
        levels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(level, position);
                }
            });
            levels.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            lists[i] = list;
        }
        root.addView(levels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 220)));

        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setPicker(List optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List options1Items, List options2Items, List options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        lists[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        lists[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        // Every setPicker starts all levels at index 0. The library's picker can preset them with
        // setSelectOptions, which this stub lacks.
        current = new int[3];
        fill(0);
    }

    private void select(int level, int position) {
        current[level] = position;
        for (int i = level + 1; i < 3; i++) {
            current[i] = 0;
        }
        fill(level + 1);
    }

    /**
     * Lists the options of this level and of every level after it, for the indexes chosen so far.
     */
    private void fill(int level) {
        for (int i = level; i < 3; i++) {
            if (lists[i].getVisibility() != View.VISIBLE) {
                continue;
            }
            List items = i == 0 ? options1Items
                    : i == 1 ? at(options2Items, current[0])
                    : at(at(options3Items, current[0]), current[1]);
            List<String> labels = new ArrayList<String>();
            if (items != null) {
                for (Object item : items) {
                    labels.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
                }
            }
            // dark text on the picker's white background (the dark dialog theme would give white), small enough for three columns
            lists[i].setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, labels) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView row = (TextView) super.getView(position, convertView, parent);
                    row.setTextColor(TEXT_COLOR);
                    row.setTextSize(15);
                    return row;
                }
            });
            if (current[i] < labels.size()) {
                lists[i].setItemChecked(current[i], true);
                lists[i].setSelection(current[i]);
            }
        }
    }

    private static List at(List list, int index) {
        return list != null && index < list.size() ? (List) list.get(index) : null;
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(BUTTON_COLOR);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = dp(context, 12);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
