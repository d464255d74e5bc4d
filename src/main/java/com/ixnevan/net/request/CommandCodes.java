/*
 * Holds the three-byte command codes that request builders pass to sendBytes and that push
 * handlers turn into keys with new String(...). Each code is its own public array, and the named
 * constants at the end do not copy these arrays but refer to the same array objects as their
 * slots.
 */
package com.ixnevan.net.request;

public final class CommandCodes
{
  /**
   * The slots are listed in the string order of their names, not numeric order. Some slots hold
   * equal bytes in separate arrays (slot3 and slot49, slot8 and slot25, slot10 and slot44, slot43
   * and slot51), so a comparison by reference tells them apart while a comparison of contents,
   * with Arrays.equals or as strings, does not.
   */
  public static final byte[] slot1 = { 67, 82, 84 };
  public static final byte[] slot10 = { 70, 82, 69 };
  public static final byte[] slot11 = { 67, 72, 76 };
  public static final byte[] slot12 = { 71, 77, 69 };
  /**
   * slot13 is both LobbyPushHandler's key and the command of several GameRequest calls such as
   * sendLogout and sendSession.
   */
  public static final byte[] slot13 = { 83, 66, 73 };
  public static final byte[] slot14 = { 83, 66, 67 };
  public static final byte[] slot15 = { 67, 72, 83 };
  public static final byte[] slot16 = { 71, 83, 72 };
  public static final byte[] slot17 = { 71, 84, 82 };
  /**
   * slot18 is both BasePushHandler's key and the command of every DealRequest method.
   */
  public static final byte[] slot18 = { 80, 72, 77 };
  public static final byte[] slot19 = { 69, 80, 83 };
  public static final byte[] slot2 = { 80, 78, 71 };
  public static final byte[] slot20 = { 84, 76, 66 };
  public static final byte[] slot21 = { 84, 76, 78 };
  public static final byte[] slot22 = { 80, 75, 82 };
  public static final byte[] slot23 = { 76, 73, 69 };
  public static final byte[] slot24 = { 66, 67, 65 };
  public static final byte[] slot25 = { 67, 72, 71 };
  public static final byte[] slot26 = { 66, 65, 67 };
  public static final byte[] slot27 = { 88, 65, 77 };
  public static final byte[] slot28 = { 77, 65, 85 };
  public static final byte[] slot29 = { 76, 77, 84 };
  public static final byte[] slot3 = { 84, 72, 77 };
  public static final byte[] slot30 = { 66, 65, 71 };
  public static final byte[] slot31 = { 76, 71, 72 };
  public static final byte[] slot32 = { 66, 82, 84 };
  public static final byte[] slot33 = { 66, 71, 84 };
  public static final byte[] slot34 = { 88, 79, 67 };
  public static final byte[] slot35 = { 80, 75, 84 };
  public static final byte[] slot36 = { 83, 73, 79 };
  public static final byte[] slot37 = { 66, 67, 85 };
  public static final byte[] slot38 = { 82, 69, 77 };
  public static final byte[] slot39 = { 82, 77, 73 };
  public static final byte[] slot4 = { 76, 71, 73 };
  public static final byte[] slot40 = { 68, 79, 77 };
  public static final byte[] slot41 = { 69, 85, 82 };
  public static final byte[] slot42 = { 65, 67, 67 };
  public static final byte[] slot43 = { 77, 87, 69 };
  public static final byte[] slot44 = { 70, 82, 69 };
  public static final byte[] slot45 = { 67, 72, 82 };
  public static final byte[] slot46 = { 73, 78, 86 };
  public static final byte[] slot47 = { 72, 76, 80 };
  public static final byte[] slot48 = { 77, 83, 71 };
  public static final byte[] slot49 = { 84, 72, 77 };
  public static final byte[] slot5 = { 72, 77, 69 };
  public static final byte[] slot50 = { 76, 79, 71 };
  public static final byte[] slot51 = { 77, 87, 69 };
  public static final byte[] slot52 = { 85, 68, 84 };
  public static final byte[] slot53 = { 65, 78, 67 };
  public static final byte[] slot54 = { 80, 82, 88 };
  public static final byte[] slot55 = { 84, 83, 65 };
  public static final byte[] slot56 = { 76, 86, 76 };
  public static final byte[] slot6 = { 67, 75, 76 };
  public static final byte[] slot7 = { 83, 86, 69 };
  public static final byte[] slot8 = { 67, 72, 71 };
  public static final byte[] slot9 = { 67, 80, 87 };

  /**
   * Named commands: each is one of the slots above, worked out from the requests sent under the
   * name and from the slot the replies and pushes are compared with.
   */
  public static final byte[] EMPTY_REQUEST = slot2;
  public static final byte[] AUTH = slot4;
  /**
   * AUTH and FORCE_LOGOUT are the same array object as slot4 and compare equal even by reference.
   */
  public static final byte[] FORCE_LOGOUT = slot4;
  public static final byte[] MESSAGE = slot7;
  public static final byte[] UPDATE = slot9;
  public static final byte[] USER_DATA = slot11;
  public static final byte[] REQUEST_TOKEN = slot12;
  public static final byte[] phomNewRound = slot13;
  public static final byte[] LOOKUP = slot15;
  public static final byte[] phomAction = slot18;
  /**
   * ACCOUNT, CARD_CHARGE and PURCHASE_QUANTITY likewise all refer to slot42.
   */
  public static final byte[] ACCOUNT = slot42;
  public static final byte[] CARD_CHARGE = slot42;
  public static final byte[] PURCHASE_QUANTITY = slot42;
  /**
   * RAW_PACKET refers to slot43, whose bytes equal slot51's, so it matches UPDATE_AVATAR by
   * content but not by reference.
   */
  public static final byte[] RAW_PACKET = slot43;
  public static final byte[] SERVER_PROMPT = slot46;
  public static final byte[] FEEDBACK = slot47;
  public static final byte[] PUSH_MESSAGE = slot48;
  public static final byte[] UPDATE_AVATAR = slot51;
  public static final byte[] GET_UPLOAD_AVATAR_URL = slot51;
  public static final byte[] DEVICE = slot52;
  /**
   * ANNOUNCEMENT and POPUP both refer to slot53.
   */
  public static final byte[] ANNOUNCEMENT = slot53;
  public static final byte[] POPUP = slot53;
}
