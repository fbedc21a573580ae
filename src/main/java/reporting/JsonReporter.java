package reporting;

import org.json.JSONObject;

/**
 * A report model that writes its fields into a JSON report (app.core.SolarTimes).
 */
public interface JsonReporter {
    void fillReport(JSONObject obj);
}
