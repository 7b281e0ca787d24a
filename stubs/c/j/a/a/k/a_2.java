package c.j.a.a.k;

import android.view.View;

import org.json.JSONObject;

/**
 * Stands in for Tangram's BaseCell (minified c.j.a.a.k.a_2): a cell's extras and their typed
 * readers (i = optStringParam, c = optDoubleParam, d = optIntParam, g = optFloatParam). No Tangram
 * engine runs here to receive clicks.
 */
public class a_2 implements View.OnClickListener {
    public JSONObject extras = new JSONObject();

    public String i(String key) {
        return extras.optString(key);
    }

    public double c(String key) {
        return extras.has(key) ? extras.optDouble(key) : Double.NaN;
    }

    public int d(String key) {
        return extras.optInt(key);
    }

    public float g(String key) {
        return (float) extras.optDouble(key, 0);
    }

    @Override
    public void onClick(View v) {
    }
}
