/*
 * A Callable that DfpClient.getValue wraps in a FutureTask and runs on its pool when the timeout
 * is positive; it keeps the client, context and force flag given at construction and uses them in
 * fetch().
 */
package cn.com.dorrario.dfp.android.client.cache;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * 数采任务
 */
public class FetchTask implements Callable {

    private boolean forceRefresh;

    final DfpClient client;

    public FetchTask(DfpClient aClient, Context aContext, boolean aForceRefresh) {
        client = aClient;
        forceRefresh = aForceRefresh;
        context = aContext;
    }

    private Context context;

    /**
     * Cache first unless forced, then a network fetch.
     */
    public  String fetch() throws Exception {
        if (!forceRefresh) {
            String value = client.readCache(context);
            if(value != null && !value.isEmpty()){
                return value;
            }
        }
        // FETCH_MODE makes fetchByMode return the network client's fetched value; a null or empty
        // cached string also falls through to here.
        return client.fetchByMode(context, DfpClient.FETCH_MODE);
    }


    @Override
    public Object call() throws Exception {
        return fetch();
    }
}
