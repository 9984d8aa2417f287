package com.valririo.app.logger;

import android.util.Log;

class ChunkedLogger {


  // longer messages are split into chunks of this size before being logged
  private static final int CHUNK_SIZE = 4000;

  /**
   * Splits the message into CHUNK_SIZE pieces, then logs the rest. For 9500 chars: 0-4000,
   * 4000-8000, then 8000-9500.
   */
  static void logLong(int logcatLevel, String tag, String message) {
    int length = message.length();

    // are there chunks ?
    int chunks = length / CHUNK_SIZE;

    if(chunks > 0){
      int from = 0;
      int to = CHUNK_SIZE;

      for (int i = 0; i < chunks; i++) {
        logShort(logcatLevel, tag, message.substring(from,to));
        from = to; to += CHUNK_SIZE;
      }

      // Log: -> Chunk1 + Chunk2 + Chunk3 + Remainder
      logShort(logcatLevel, tag, message.substring(from,length));
    }else{
      // if no chunks, just log the message.
      logShort(logcatLevel, tag, message);
    }
  }

  /**
   * Levels other than the six listed are dropped without logging anything.
   */
  private static void logShort(int logcatLevel, String tag, String shortMessage) {
    switch (logcatLevel){
      case Log.DEBUG: Log.d(tag, shortMessage); break;
      case Log.INFO: Log.i(tag, shortMessage); break;
      case Log.WARN: Log.w(tag, shortMessage); break;
      case Log.ERROR: Log.e(tag, shortMessage); break;
      case Log.VERBOSE: Log.v(tag, shortMessage); break;
      case Log.ASSERT: Log.wtf(tag, shortMessage); break;
    }
  }
}
