/*
 * Pretty-prints a message that starts with "{" or "[" as JSON with four-space indentation, then
 * logs the top border and each message line prefixed with "║ ", wrapped in LogBlock.mark calls for
 * the tag.
 */
package com.valririo.app.logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BoxLogger {

  static void logJson(String tag, String message, String topBorder) {
    try {
      // If parsing fails, the catch leaves the message unchanged, and it is logged as plain text.
      if (message.startsWith("{")) {
        JSONObject jsonObject = new JSONObject(message);
        message = jsonObject.toString(4);
      } else if (message.startsWith("[")) {
        JSONArray jsonArray = new JSONArray(message);
        message = jsonArray.toString(4);
      }
    } catch (JSONException e) {
      // Not a valid json
    }

    LogBlock.mark(tag, true);

    String lineSeparator = AppLogger.lineSeparator;
    topBorder += lineSeparator + message;
    // Splitting joins the border and the message so each line gets the "║ " prefix.
    String[] lines = topBorder.split(lineSeparator);
    for (String line : lines) {
      AppLogger.logLine(tag, "║ " + line);
    }

    LogBlock.mark(tag, false);
  }
}
