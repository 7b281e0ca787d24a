package com.tmall.wireless.tangram.structure;

import android.view.View;

import org.json.JSONObject;

/**
 * Stands in for Tangram's BaseCell: a cell's extras and their typed readers. No Tangram engine runs
 * here to receive clicks.
 */
public class BaseCell implements View.OnClickListener {
    public JSONObject extras = new JSONObject();

    public String optStringParam(String key) {
        return extras.optString(key);
    }

    public double optDoubleParam(String key) {
        return extras.has(key) ? extras.optDouble(key) : Double.NaN;
    }

    public int optIntParam(String key) {
        return extras.optInt(key);
    }

    public float optFloatParam(String key) {
        return (float) extras.optDouble(key, 0);
    }

    @Override
    public void onClick(View v) {
    }
}
