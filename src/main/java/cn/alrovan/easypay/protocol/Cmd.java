package cn.alrovan.easypay.protocol;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One command to the payment server: its name and parameters go out as a form, and the server's
 * JSON answer is kept for the listener to read.
 */
public class Cmd {
    /**
     * "cmd" holds the name, so put("cmd", ...) would replace it.
     */
    private final Map<String, String> params = new HashMap<>();
    private JSONObject answer;

    public Cmd(String name) {
        params.put("cmd", name);
    }

    /**
     * A null value is left out of the form.
     */
    public Cmd put(String key, Object value) {
        if (value != null) {
            // Values go as text; for example, the Integer 12 is sent as "12".
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setAnswer(JSONObject answer) {
        this.answer = answer;
    }

    /**
     * Null until CmdCallback sets it. getString and getInt need it set.
     */
    public JSONObject getAnswer() {
        return answer;
    }

    /**
     * A JSON null reads as the text "null", a missing key as "".
     */
    public String getString(String key) {
        return answer.optString(key);
    }

    public int getInt(String key) {
        // A missing or non-numeric key reads 0.
        return answer.optInt(key);
    }
}
