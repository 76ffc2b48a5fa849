/*
 * A Volley request that fixes the method to POST and sends the given JSON object as the body. A
 * parsed JSON response goes to the listener and any failure goes to the error listener.
 */
package app.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Posts a JSON body and expects a JSON object back.
 */
public class JsonPostRequest extends JsonObjectRequest {
    public JsonPostRequest(String url, JSONObject jsonBody, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, jsonBody, listener, errorListener);
    }
}
