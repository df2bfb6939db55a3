/*
 * Collects gyroscope readings into a list of text rows and returns them as one string. The list is
 * static, so every instance shares it. startSensor registers the listener. Each event whose z rate
 * is beyond 0.15 in magnitude integrates the three angular rates over the time since the previous
 * event. It then appends a row of rounded x, y and z angles in degrees, plus the interval in
 * milliseconds. After more than 48 such rows the listener unregisters itself. gt3SendSenMsg
 * returns the list's text, adding an all-zero row when it is empty, and endSensor clears the list
 * and unregisters.
 */
package com.example.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 陀螺仪传感器数据采集及获取
 */
 
public class GT3AroundMsg implements SensorEventListener {

    /**
     * Rows persist across runs until endSensor clears them, including the zero row that
     * gt3SendSenMsg inserts.
     */
    private static final List<Object> senlist = new ArrayList<Object>();

    /**
     * Converts SensorEvent nanosecond timestamps to seconds.
     */
    private static final float NS2S = 1.0f / 1000000000.0f;

    /**
     * Created lazily by getInstance without synchronization, so only the Context of the first call
     * is used.
     */
    private static GT3AroundMsg gt3SingleLenton;
    private SensorManager sensorManager;
    /**
     * Running integrated angles in radians for x, y and z; never reset, so they keep growing from
     * one run to the next.
     */
    private final float[] angle = new float[3];
    private long timestamp;
    private int sampleCount;
    
    /**
     * Set in the constructor when any listed sensor is a gyroscope; it guards registering,
     * unregistering and gt3SendSenMsg.
     */
    private boolean sensorAvailable = false;

    public GT3AroundMsg(Context context){
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        // Keeps scanning after a match; the loop only decides sensorAvailable.
        for(int i = 0;i<sensors.size();i++){
            if(sensors.get(i).getType() == Sensor.TYPE_GYROSCOPE)
                sensorAvailable = true;
        }
    }
    
    public static GT3AroundMsg getInstance(Context context){
        if(gt3SingleLenton==null){
            gt3SingleLenton = new GT3AroundMsg(context);
        }
        return gt3SingleLenton;
    }

    /**
     * Resets the sample count and the last timestamp, so the first event of a run only records its
     * time; accumulated angles carry over into the next run.
     */
    public void startSensor(){
        sampleCount = 0;
        timestamp = 0;
        if(sensorAvailable){
	        Sensor gyrosensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
	        // getDefaultSensor may still return null, in which case nothing is registered.
	        if(gyrosensor!= null){
	            sensorManager.registerListener(this, gyrosensor, SensorManager.SENSOR_DELAY_UI);
	        }
        }
    }

    /**
     * Returns null when no gyroscope was found, otherwise text such as [[12, -3, 40, 60]]. With no
     * samples, a zero row is added first; a second call sees a non-empty list, so only one zero
     * row is ever added.
     */
    public String gt3SendSenMsg(){
        String result;
        if (!sensorAvailable)
            return null;
        if (senlist.size() == 0) {
            senlist.add(0, noTrueMsg());
            result = senlist.toString();
        } else
            result = senlist.toString();
        return result;
    }

    /**
     * Builds the placeholder [0, 0, 0, 0], matching the four columns of a real sample row.
     */
    private String noTrueMsg() {
        List<Object> numlist = new ArrayList<Object>();
        numlist.clear();
        for (int i = 0; i < 4; i++) {
            numlist.add(0);
        }
        return numlist.toString();
    }

    public void endSensor(){
        // Discards every collected row, so the data must be read with gt3SendSenMsg before this
        // call.
        senlist.clear();
        if(sensorAvailable)
        	sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
            return;
        }
        // The first event after startSensor only stores its timestamp, since there is no earlier
        // time to measure an interval from.
        if (timestamp != 0){
            // Events below the threshold still update timestamp at the end, so their interval is
            // not counted in the next row's angle.
            if(event.values[2]>0.15 || event.values[2]< -0.15){
                // Example: events 20,000,000 ns apart give dT = 0.02 s; a z rate of 1.0 rad/s adds
                // 0.02 rad, about 1.15 degrees, and the last column is 20.
                final float dT = (event.timestamp - timestamp) * NS2S;
                angle[0] += event.values[0] * dT;
                angle[1] += event.values[1] * dT;
                angle[2] += event.values[2] * dT;
    
                float anglex = (float) Math.toDegrees(angle[0]);
                float angley = (float) Math.toDegrees(angle[1]);
                float anglez = (float) Math.toDegrees(angle[2]);
                List<Object> numlist = new ArrayList<Object>();
                numlist.clear();
                // Each value is rounded half up to a whole number; the BigDecimal keeps the
                // float's exact binary value before rounding.
                numlist.add(new BigDecimal(anglex).setScale(0, BigDecimal.ROUND_HALF_UP));
                numlist.add(new BigDecimal(angley).setScale(0, BigDecimal.ROUND_HALF_UP));
                numlist.add(new BigDecimal(anglez).setScale(0, BigDecimal.ROUND_HALF_UP));
                numlist.add(new BigDecimal(1000*dT).setScale(0, BigDecimal.ROUND_HALF_UP));
                senlist.add(numlist.toString());
                sampleCount++;
            }

            // Checked on every event after the first, so the listener removes itself once the 49th
            // row is added.
            if(sampleCount>48){
                if(sensorAvailable)
                	sensorManager.unregisterListener(this);
            }
        }
        // Updated for every gyroscope event, whether or not it was integrated.
        timestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
