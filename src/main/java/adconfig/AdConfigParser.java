/*
 * Declares one step: building an AdSlotConfig from a JSON object and its parse source.
 */
package adconfig;

import parsing.ParseSource;

import org.json.JSONException;
import org.json.JSONObject;

public interface AdConfigParser {
    AdSlotConfig parse(ParseSource title, JSONObject jsonObject) throws JSONException;
}
