/*
 * Sends a game move for one of six named games: the varargs are written as a JSON array, the game
 * name picks the command slot, and the caller's int becomes the type.
 */
package com.ixnevan.net.request;

import com.ixnevan.net.TransportCallback;

import org.json.JSONException;
import org.json.JSONStringer;

public final class BetRequest
  extends ApiService
{
  public static void sendGameCommand(TransportCallback paramTransportCallback, String paramString, int paramInt, Object... paramVarArgs)
    throws JSONException
  {
    JSONStringer localJSONStringer = new JSONStringer().array();
    // A null varargs array yields "[]"; for example ("SICBO", 2, 100, 5) sends [100,5] on slot36
    // with type 2.
    if (paramVarArgs != null) {
      for (int i = 0; i < paramVarArgs.length; i++) {
        localJSONStringer.value(paramVarArgs[i]);
      }
    }
    localJSONStringer.endArray();
    Object localObject = encodeBytes(localJSONStringer.toString());
    byte[] arrayOfByte = CommandCodes.slot31;
    if (paramString.equals("XOCDIA"))
    {
      arrayOfByte = CommandCodes.slot34;
    }
    else if (paramString.equals("LONGHO"))
    {
      arrayOfByte = CommandCodes.slot31;
    }
    else if (paramString.equals("BACCARAT"))
    {
      arrayOfByte = CommandCodes.slot32;
    }
    else if (paramString.equals("MAUBINH3"))
    {
      arrayOfByte = CommandCodes.slot35;
    }
    else if (paramString.equals("SICBO"))
    {
      arrayOfByte = CommandCodes.slot36;
    }
    else
    {
      // An unrecognised name returns without sending anything, after the payload has already been
      // built.
      if (!paramString.equals("BAUCUA")) {
        return;
      }
      arrayOfByte = CommandCodes.slot37;
    }
    sendBytes((byte[])localObject, arrayOfByte, paramInt, paramTransportCallback);
  }
}
