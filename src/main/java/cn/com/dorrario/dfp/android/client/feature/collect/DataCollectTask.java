package cn.com.dorrario.dfp.android.client.feature.collect;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import java.util.List;

import cn.com.dorrario.dfp.android.client.store.FingerprintStorage;
import cn.com.dorrario.dfp.android.util.Logger;

/**
 * 数采任务: 采集基站(当前/附近)信息, 存为 "base" 与 "nearly" 供特征采集读取
 */
public class DataCollectTask extends AsyncTask<Void, Void, Void> {

    /**
     * The context is held for the task's lifetime and is used both to look up the telephony
     * service and to save the results.
     */
    private Context context;

    public DataCollectTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        StringBuilder base = new StringBuilder();
        StringBuilder nearly = new StringBuilder();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // tm is null when the service is absent, and getAllCellInfo may return null. Either
            // case leaves both lists empty.
            List<CellInfo> cells = tm == null ? null : tm.getAllCellInfo();
            if (cells != null) {
                for (CellInfo cell : cells) {
                    String s = describe(cell);
                    if (s == null) {
                        continue;
                    }
                    // Registered (serving) cells go to "base" and the others to "nearly". Entries
                    // are joined with ';', e.g. two LTE cells give
                    // "lte,1,2,3,4,-90;lte,1,2,3,5,-95".
                    StringBuilder sb = cell.isRegistered() ? base : nearly;
                    if (sb.length() > 0) {
                        sb.append(";");
                    }
                    sb.append(s);
                }
            }
        } catch (Throwable t) {
            // Any failure, such as a missing permission, is only logged. Entries gathered before
            // the failure are still saved below.
            Logger.warn("BaseStation Collect Error");
        }
        // A cancelled task saves nothing, so the values saved by an earlier run are kept.
        if (isCancelled()) {
            return null;
        }
        // Empty strings are saved when no cell matched, which overwrites the previous values.
        FingerprintStorage.getInstance().saveValue("base", base.toString(), context);
        FingerprintStorage.getInstance().saveValue("nearly", nearly.toString(), context);
        return null;
    }

    /**
     * Builds one comma-separated record: type, then identity fields, then dBm. CDMA has five
     * fields and the others six. Any other cell type returns null and is skipped.
     */
    private static String describe(CellInfo cell) {
        if (cell instanceof CellInfoGsm) {
            CellInfoGsm c = (CellInfoGsm) cell;
            return "gsm," + c.getCellIdentity().getMcc() + "," + c.getCellIdentity().getMnc() + ","
                    + c.getCellIdentity().getLac() + "," + c.getCellIdentity().getCid() + ","
                    + c.getCellSignalStrength().getDbm();
        } else if (cell instanceof CellInfoLte) {
            CellInfoLte c = (CellInfoLte) cell;
            return "lte," + c.getCellIdentity().getMcc() + "," + c.getCellIdentity().getMnc() + ","
                    + c.getCellIdentity().getTac() + "," + c.getCellIdentity().getCi() + ","
                    + c.getCellSignalStrength().getDbm();
        } else if (cell instanceof CellInfoWcdma) {
            CellInfoWcdma c = (CellInfoWcdma) cell;
            return "wcdma," + c.getCellIdentity().getMcc() + "," + c.getCellIdentity().getMnc() + ","
                    + c.getCellIdentity().getLac() + "," + c.getCellIdentity().getCid() + ","
                    + c.getCellSignalStrength().getDbm();
        } else if (cell instanceof CellInfoCdma) {
            CellInfoCdma c = (CellInfoCdma) cell;
            return "cdma," + c.getCellIdentity().getSystemId() + "," + c.getCellIdentity().getNetworkId() + ","
                    + c.getCellIdentity().getBasestationId() + "," + c.getCellSignalStrength().getDbm();
        }
        return null;
    }
}
