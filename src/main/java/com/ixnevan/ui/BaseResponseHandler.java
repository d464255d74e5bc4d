/*
 * Handles the reply to a request started from SubmitClickListener3. Only a FEEDBACK reply with
 * status 0 reaches BaseActivity.executeSendFeedbackResult; other commands and statuses are
 * dropped. Failures and timeouts do nothing.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

final class BaseResponseHandler implements TransportCallback {
  final SubmitClickListener3 requester;

  BaseResponseHandler(SubmitClickListener3 ottListRequester) {
    super();
    requester = ottListRequester;
  }

  @Override
  public final void onFailure(String s, int i) {
  }

  @Override
  public final void onResult(ObjectPacket objectpacket) {
    try {
      if (LocalizedText.arraysEqual(objectpacket.command, CommandCodes.FEEDBACK)) {
        switch (objectpacket.status) {
          case 0:
            BaseActivity.executeSendFeedbackResult(requester.activity, objectpacket);
            break;
        }
      }
    } catch (Exception e) {
      // Any exception from handling the result is logged here instead of being thrown back to the
      // code that called onResult.
      Logger.logError("BaseActivity", (new StringBuilder()).append("Error@processServerResponse:").append(e.getMessage()).toString(), e);
    }
  }

  @Override
  public final void onTimeout(String s, int i) {
  }
}
