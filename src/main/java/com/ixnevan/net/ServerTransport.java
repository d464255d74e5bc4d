/*
 * Singleton that owns the game server TCP connection and the search for a reachable server.
 * openConnection2 starts a ConnectThread that calls connectWithRetry; connectToHost opens the
 * socket, and on failure connectViaDnsHosts walks a shared list of URLs, downloading an encrypted
 * descriptor whose server address is passed to the application before connecting again. Requests
 * enter pendingPackets with a PendingRequest stored under the listener's hash code, and
 * handlePacket matches type 0 replies against that map and forwards type 1 pushes to ServerPush.
 * handleDisconnect and freeConnection both clear the queues and listeners and wake threads waiting
 * on them; only handleDisconnect reconnects.
 */
package com.ixnevan.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.preference.PreferenceManager;

import com.dewakartu.indo.R;
import com.ixnevan.games.GameActivity;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.BaseRequest;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.CryptoHelper;
import com.ixnevan.utils.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerTransport {
	private static volatile ServerTransport instance;
	/**
	 * Shared URL list walked by connectViaDnsHosts; hostIndex is the next entry to try and wraps
	 * to 0 after the last.
	 */
	private static String[] hostList = new String[0];
	private static int hostIndex = 0;
	public BaseActivity activity;
	public String address = "";
	public String host = "";
	public int port = 0;
	/**
	 * A non-empty overrideHost replaces the stored host in connectToHost; connectWithRetry clears
	 * both only after both reconnect tries fail.
	 */
	public String overrideHost = "";
	public int overridePort = 0;
	/**
	 * Request timeout in ms, set by setActivity: 10000 for a GameActivity, 30000 otherwise.
	 */
	int timeout = 30000;
	/**
	 * Pending requests keyed by listener hash code; a reply finds its entry through
	 * packet.senderId, so callers put the same hash code there, as sendEmptyRequest does.
	 */
	Hashtable<Integer, PendingRequest> listeners = new Hashtable<Integer, PendingRequest>();
	ConcurrentLinkedQueue<Packet> sendQueue = new ConcurrentLinkedQueue<Packet>();
	boolean connected = false;
	boolean sessionLost = false;
	long lastActiveTime = -1;
	public boolean connecting = false;
	private String networkType = " ";
	/**
	 * Outgoing packets; its monitor is notified by sendWithListener and the disconnect paths, and
	 * it also serves as the 1 s pause in connectWithRetry.
	 */
	Vector<Packet> pendingPackets = new Vector<Packet>();
	long lastUpdateTime = 0;
	/**
	 * openThread is the latest ConnectThread; sendThread holds the ReaderThread and pingThread the
	 * PingThread, both started by ConnectThread after a successful connect.
	 */
	Thread openThread;
	Thread sendThread;
	Thread pingThread;
	int retryCount = 0;
	MyApplication application;
	Context context;
	/**
	 * Statuses from fetchHostInfo: success and retry end the DNS walk (with true and false), while
	 * expired and error move on to the next URL.
	 */
	final int resultRetry = 1;
	final int resultSuccess = 0;
	final int resultExpired = -1;
	final int resultError = -2;

	/**
	 * When no list exists yet, seeds the host URLs from an encoded JSON array; a JSONException
	 * leaves the list empty.
	 */
	private ServerTransport() {
		if (hostList == null || hostList.length == 0) {
			try {
				JSONArray arr = new JSONArray(CryptoHelper.decode(
						"Y3IjJTk7Z1UVeichYiI2K3NveGcwLAFeHhELEx8dVhMZRUdGT08CHU1KDRcBTCNkAV8EHB5AAQoI"));
				setDnsHosts(arr);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Downloads and decrypts the descriptor at addr. Returns resultExpired when its expired time
	 * is before now, resultRetry when code is non-zero, resultSuccess after saveServerInfo, and
	 * resultError when the payload is null or anything throws, including a missing key.
	 */
	private int fetchHostInfo(String addr) {
		int rs = resultError;
		Logger.logDebug("Transport",
				"--------Get Other Server from 000---------: " + addr);
		try {
			String payload = CryptoHelper.decryptPayload(new JSONObject(
					downloadText(addr)));
			if (payload != null) {
				JSONObject obj = new JSONObject(payload);

				String expiredTime = obj.getString("expired");
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd' 'HH:mm:ss");
				try {
					Date expDate = dateFormat.parse(expiredTime);
					if (expDate.before(new Date(System.currentTimeMillis()))) {
						// Hạn sử dụng hết rồi thì lấy server khác
						Logger.logTagged("Transport",
								"===================Host is expired=======================");
						return resultExpired;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// A non-zero code saves any msg text to preferences when a context exists; both
				// branches end the caller's walk.
				int code = obj.getInt("code");
				if (code != 0) {
					if (context == null) {
						return resultRetry;
					} else {
						SharedPreferences preferences = PreferenceManager
								.getDefaultSharedPreferences(context);
						if (obj.has("msg")) {
							String msg = obj.getString("msg");
							preferences
									.edit()
									.putString(
											"9283Y8F2NFIO32NF239TRHJ239RJ2",
											msg).commit();
						}
						return resultRetry;
					}
				}

				saveServerInfo(obj);
				rs = resultSuccess;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * Creates the instance on the first call and returns the same object afterwards.
	 */
	public static ServerTransport getInstance() {
		if (instance == null) {
			instance = new ServerTransport();
		}
		return instance;
	}

	/**
	 * Builds the reader thread at top priority without starting it; ConnectThread starts it.
	 */
	static Thread createReaderThread(ServerTransport transport) {
		Thread thread = new ReaderThread(transport);
		thread.setPriority(java.lang.Thread.MAX_PRIORITY);
		return thread;
	}

	/**
	 * Parses the reply as an ObjectPacket, removes the pending entry under its sender id, then
	 * routes to the callback taken from request: error_code 0 or an ok, data or msg key gives
	 * onResult; a non-zero error_code, or none of those keys, gives onFailure when id_van_choi is
	 * present and onTimeout otherwise. A packet that fails to parse returns early and leaves its
	 * entry in place.
	 */
	static void dispatchResponse(ServerTransport transport, Packet packet,
			PendingRequest request) {
		ObjectPacket objpack;
		try {
			objpack = new ObjectPacket(packet);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		Integer key = packet.senderId;
		TransportCallback callback = request.listener;
		synchronized (transport.listeners) {
			Logger.logDebug("Listener", "Remove Listener 1: "
					+ new String(packet.code) + ", " + packet.messageType
					+ ", " + packet.senderId);
			transport.listeners.remove(key);
		}
		if (callback != null) {
			try {
				if (objpack.has("error_code")) {
					int errorCode = objpack.getInt("error_code");
					if (errorCode == 0) {
						callback.onResult(objpack);
					} else {
						String msg;
						if (objpack.has("msg")) {
							msg = objpack.getString("msg");
						} else {
							// If neither msg nor error exists, getString throws JSONException,
							// which is caught below, and no callback runs.
							msg = objpack.getString("error");
						}
						if (objpack.has("id_van_choi")) {
							objpack.getString("id_van_choi");
							callback.onFailure(msg, errorCode);
						} else {
							callback.onTimeout(msg, errorCode);
						}
					}
				} else if (objpack.has("ok")) {
					callback.onResult(objpack);
				} else if (objpack.has("data")) {
					callback.onResult(objpack);
				} else if (objpack.has("msg")) {
					callback.onResult(objpack);
				} else {
					// error_code is known to be absent here, so the code stays -1; e.g. a reply
					// with only error text yields onTimeout(text, -1) when id_van_choi is missing.
					String error = "";
					if (objpack.has("error"))
						error = objpack.getString("error");
					int errorCode = -1;
					if (objpack.has("error_code"))
						errorCode = objpack.getInt("error_code");
					if (objpack.has("id_van_choi")) {
						objpack.getString("id_van_choi");
						callback.onFailure(error, errorCode);
					} else {
						callback.onTimeout(error, errorCode);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces the shared list with the array's entries and restarts rotation at index 0; an empty
	 * array makes connectViaDnsHosts return false at once.
	 */
	public static void setDnsHosts(JSONArray dns) throws JSONException {
		Logger.logDebug("Transport", "setLinkGetDNS: " + dns.toString());
		hostList = new String[dns.length()];
		for (int i = 0; i < dns.length(); i++) {
			hostList[i] = dns.getString(i);
		}
		hostIndex = 0;
	}

	/**
	 * Only with a context: saves the encrypted ip2location and dns arrays to preferences, passes
	 * ip2location to LoadingActivity, installs dns as the new host list and hands the server ip
	 * and port to the application. A missing key throws midway, leaving earlier steps applied;
	 * without a context nothing is saved, yet fetchHostInfo still reports success.
	 */
	private void saveServerInfo(JSONObject obj) throws JSONException {
		if (context != null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			JSONArray linkLocArr = obj.getJSONArray("ip2location");
			String ips2locStr = linkLocArr.toString();
			ips2locStr = CryptoHelper.encrypt(ips2locStr);
			preferences
					.edit()
					.putString("0FH2394HJ0R2J3JRNIEOHGW8YT928TR4J0", ips2locStr)
					.commit();
			LoadingActivity.setLanguageKeys(linkLocArr);

			JSONArray dnsArr = obj.getJSONArray("dns");
			String dnsStr = dnsArr.toString();
			dnsStr = CryptoHelper.encrypt(dnsStr);
			preferences.edit()
					.putString("092U3JFW4F904H09JOFGM340JG292T", dnsStr)
					.commit();
			setDnsHosts(dnsArr);

			JSONObject server = obj.getJSONObject("server");
			String ip = server.getString("ip");
			int port = server.getInt("port");
			if (application != null)
				application.setHost(ip, port);
			Logger.logDebug("Transport", "-----------------Saved UDT5-----------------");
		}
	}

	/**
	 * Tries URLs from hostIndex onward until a descriptor is saved (true), fetchHostInfo returns
	 * resultRetry (false), or count reaches 4 (false). Called with 0, this allows four fetches:
	 * with two URLs, each is tried twice. hostIndex is static, so the next walk resumes where this
	 * one stopped.
	 */
	private boolean connectViaDnsHosts(int count) {
		boolean rs = false;
		while (true) {
			Logger.logDebug("Transport",
					"-------------------getHostFromDnsUrl--------------------: "
							+ hostList.length);
			if (hostList == null || hostList.length == 0) {
				return false;
			}
			if (count == 4) {
				break;
			}
			// Notification 6 shows the 1-based number of the URL about to be tried, read before
			// hostIndex advances.
			if (context != null) {
				String notify = context
						.getString(R.string.general_connecting_to);
				notify += " ";
				NotificationHandler.getInstance().dispatch(
						"NETWORK_NOTIFICATION", 6,
						notify + (hostIndex + 1));
			} else {
				NotificationHandler.getInstance().dispatch(
						"NETWORK_NOTIFICATION", 6,
						"Đang kết nối tới Server " + (hostIndex + 1));
			}

			String addr = hostList[hostIndex];
			// Advance and wrap before fetching: with three URLs and hostIndex 2, addr is the third
			// and hostIndex becomes 0.
			if (hostIndex >= hostList.length - 1) {
				hostIndex = 0;
			} else {
				hostIndex++;
			}
			int status = fetchHostInfo(addr);
			if (status == resultSuccess) {
				rs = true;
				return rs;
			}
			if (status == resultRetry) {
				break;
			}
			count++;
		}
		return rs;
	}

	/**
	 * Loops over short reads until exactly size bytes fill a new array; end of stream throws
	 * IOException.
	 */
	public static byte[] readFully(InputStream in, int size) throws IOException {
		byte[] buffer = new byte[size];
		int read = 0;
		while (read < size) {
			int len = in.read(buffer, read, size - read);
			read += len;
			if (len == -1) {
				throw new IOException("Server close");
			}
		}
		return buffer;
	}

	/**
	 * Reads the whole response body a byte at a time and decodes it with the platform default
	 * charset; only a 15 s connect timeout is set.
	 */
	private static String downloadText(String addr) throws IOException {
		URL url = new URL(addr);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setConnectTimeout(15 * 1000);
		con.setUseCaches(false);
		InputStream is = con.getInputStream();
		BufferedInputStream bis = new BufferedInputStream(is);
		ByteArrayBuffer baf = new ByteArrayBuffer(50);
		int current = 0;
		while ((current = bis.read()) != -1) {
			baf.append((byte) current);
		}
		return new String(baf.toByteArray());
	}

	static Thread createPingThread(ServerTransport transport) {
		return new PingThread(transport);
	}

	/**
	 * Sends notification -1, then connects. With isOpen it calls connectToHost up to twice,
	 * pausing up to 1 s between tries, and never uses the DNS list. Without it, one try is made;
	 * on IOException the DNS URLs are walked and, if one succeeds, connectToHost runs once more.
	 * The result tells ConnectThread whether to start the reader and ping threads.
	 */
	final boolean connectWithRetry(boolean isOpen) {
		boolean rs = true;
		NotificationHandler.getInstance().dispatch(
				"NETWORK_NOTIFICATION", -1, "");
		if (isOpen) {
			retryCount = 0;
			Logger.logTagged("Transport", "Reconnect");
			while (!connected && retryCount < 2) {
				try {
					connectToHost();
				} catch (IOException e) {
					Logger.logError("Transport",
							"Error@doConnect:" + e.getMessage(), e);
				}

				if (connected) {
					return true;
				} else {
					retryCount++;
					synchronized (pendingPackets) {
						try {
							// A notify from sendWithListener or a notifyAll from a disconnect ends
							// this wait early.
							pendingPackets.wait(1000L);
						} catch (InterruptedException e) {
							Logger.logError("Transport",
									"Error@doConnect:" + e.getMessage(), e);
						}
					}
				}
			}
			overrideHost = "";
			overridePort = 0;
			return connected;
		}

		try {

			connectToHost();
		} catch (IOException e) {
			e.printStackTrace();
			boolean rsConnect = connectViaDnsHosts(0);
			if (rsConnect) {
				try {
					connectToHost();
				} catch (IOException e1) {
					e.printStackTrace();
					rs = false;
				}
			} else {
				rs = false;
			}
		} catch (SecurityException e) {
			e.printStackTrace();
			rs = false;
		} catch (Exception e) {
			e.printStackTrace();
			rs = false;
		}
		return rs;
	}

	// Sends an empty request whose response is ignored.
	final synchronized void sendEmptyRequest() {
		NoOpListener listener = new NoOpListener(this);
		byte[] body = BaseRequest.encodeBytes("[]");
		// The listener's hash code serves as both the sender id and the listeners key, so the
		// reply can be matched and discarded.
		sendWithListener(new Packet((byte) 2, (byte) 0,
				CommandCodes.EMPTY_REQUEST, (byte) 0, listener.hashCode(),
				body), listener);
	}

	/**
	 * Entry point for ConnectThread; the walk always starts with count 0.
	 */
	static boolean retryViaDnsHosts(ServerTransport transport) {
		return transport.connectViaDnsHosts(0);
	}

	/**
	 * Acts only while connected: drops BitmapLoader pending work, sends notification 1, marks the
	 * transport disconnected, empties both queues and the listener map, sleeps 1 s on the caller's
	 * thread, interrupts a live open thread and starts a reconnect.
	 */
	static void handleDisconnect(ServerTransport transport) {
		if (transport.connected) {
			Logger.logTagged("Transport", "DISCONNECT");
			BitmapLoader.getInstance().clearPending();
			NotificationHandler.getInstance().dispatch(
					"NETWORK_NOTIFICATION", 1, "");
			transport.connected = false;
			transport.pendingPackets.clear();
			transport.sendQueue.clear();
			// Clearing inside each monitor and calling notifyAll wakes every thread blocked on
			// these queues so they see that connected is false.
			synchronized (transport.pendingPackets) {
				transport.pendingPackets.clear();
				transport.pendingPackets.notifyAll();
			}
			synchronized (transport.sendQueue) {
				transport.sendQueue.clear();
				transport.sendQueue.notifyAll();
			}
			if (!transport.listeners.isEmpty()) {
				transport.listeners.clear();
			}
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
			}
			if (transport.openThread != null && transport.openThread.isAlive()) {
				transport.openThread.interrupt();
			}
			transport.openConnection2(true);
		}
	}

	/**
	 * Starts a ProcessThread immediately and returns it.
	 */
	static Thread startMonitorThread(ServerTransport transport) {
		Thread thread = new ProcessThread(transport);
		thread.start();
		return thread;
	}

	public final void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Decodes as an ArrayPacket, falling back to ObjectPacket, and drops the packet if both fail.
	 * Type 0 is a reply: the entry under its sender id is removed before the callback runs, and
	 * replies with no entry are ignored. Type 1 goes to ServerPush; other types do nothing.
	 */
	public final void handlePacket(Packet packet) {
		com.ixnevan.net.callback.Packet cpacket;
		try {
			cpacket = new ArrayPacket(packet);
		} catch (Exception e) {
			try {
				cpacket = new ObjectPacket(packet);
			} catch (Exception e1) {
				Logger.logTagged("Transport", e.toString() + " "
						+ (packet == null));
				e1.printStackTrace();
				return;
			}
		}

		try {
			if (packet.type == 0) {
				Integer key = packet.senderId;
				PendingRequest r;
				synchronized (listeners) {
					r = listeners.get(key);
				}
				if (r == null) {
					return;
				}
				TransportCallback callback = r.listener;
				Logger.logDebug("Listener", "Remove Listener: "
						+ new String(packet.code) + ", "
						+ packet.messageType + ", " + packet.senderId);
				listeners.remove(key);
				if (callback != null) {
					try {
						// A reply decoded as an ArrayPacket fails this cast; the
						// ClassCastException reaches the outer catch and is logged after the entry
						// has already been removed.
						ObjectPacket objpack = (ObjectPacket) cpacket;
						if (objpack.has("error_code")) {
							int errorCode = objpack.getInt("error_code");
							if (errorCode == 0) {
								callback.onResult((ObjectPacket) cpacket);
							} else {
								String msg = "";
								if (objpack.has("msg")) {
									msg = objpack.getString("msg");
								} else {
									msg = objpack.getString("error");
								}

								if (objpack.has("id_van_choi")) {
									objpack.getString("id_van_choi");
									callback.onFailure(msg, errorCode);
								} else {
									callback.onTimeout(msg, errorCode);
								}
							}
							return;
						}

						// Beyond dispatchResponse, a code key is also read as status: 0 gives
						// onResult; otherwise msg must exist and the id_van_choi rule picks
						// onFailure or onTimeout.
						if (objpack.has("code")) {
							int errorCode = objpack.getInt("code");
							if (errorCode == 0) {
								callback.onResult((ObjectPacket) cpacket);
							} else {
								String msg = objpack.getString("msg");
								if (objpack.has("id_van_choi")) {
									objpack.getString("id_van_choi");
									callback.onFailure(msg, errorCode);
								} else {
									callback.onTimeout(msg, errorCode);
								}
							}
							return;
						}

						if (objpack.has("ok")) {
							callback.onResult((ObjectPacket) cpacket);
							return;
						}

						if (objpack.has("data")) {
							callback.onResult((ObjectPacket) cpacket);
							return;
						}

						if (objpack.has("msg")) {
							callback.onResult((ObjectPacket) cpacket);
							return;
						}

						String error = "";
						if (objpack.has("error"))
							error = objpack.getString("error");
						int errorCode = -1;
						if (objpack.has("error_code"))
							errorCode = objpack.getInt("error_code");
						if (objpack.has("id_van_choi")) {
							objpack.getString("id_van_choi");
							callback.onFailure(error, errorCode);
						} else {
							callback.onTimeout(error, errorCode);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if (packet.type == 1) {
				ServerPush.getInstance().dispatch(cpacket);
			}
		} catch (Exception e) {
			Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
		} catch (OutOfMemoryError e) {
			Logger.logTagged(getClass().getName(), "Error:" + e.getMessage());
		}
	}

	/**
	 * Stores a PendingRequest with the current time under the listener's hash code, queues the
	 * packet and wakes one waiter, all under the queue monitor. A second call with the same
	 * listener object replaces its earlier entry; a null listener throws.
	 */
	public final void sendWithListener(Packet packet, TransportCallback listener) {
		synchronized (pendingPackets) {
			listeners.put(listener.hashCode(), new PendingRequest(listener,
					System.currentTimeMillis()));
			pendingPackets.addElement(packet);
			pendingPackets.notify();
		}
	}

	public final void setActivity(BaseActivity activity) {
		this.activity = activity;
		if (this.activity != null && this.activity instanceof GameActivity) {
			timeout = 10000;
		} else {
			timeout = 30000;
		}
	}

	/**
	 * Falls back to a single resource URL only when the list is still empty, e.g. after the
	 * constructor's JSONException or an empty setDnsHosts array.
	 */
	public final void setApplication(MyApplication application) {
		this.application = application;
		if (hostList == null || hostList.length == 0) {
			String url_enc = application.getResources().getString(
					R.string.url_to_get_connect_address);
			String oclaCap = url_enc;
			hostList = new String[] { oclaCap };
		}
	}

	/**
	 * Returns at once while connected or connecting; otherwise starts a ConnectThread and keeps it
	 * in openThread so that the disconnect paths can interrupt it.
	 */
	public final synchronized void openConnection2(boolean reconnect) {
		Logger.logTagged("Transport", "openConnection: " + connected + " + "
				+ connecting + "=" + (connected || connecting)
				+ " reconnect: " + reconnect);
		if (connected || connecting) {
			return;
		}
		Logger.logCommon("Start thread openConnection---------------");
		openThread = new ConnectThread(this, reconnect);
		openThread.start();
	}

	/**
	 * True while a request from this callback is registered and not yet answered, removed or
	 * cleared; null gives false.
	 */
	public final boolean hasListener(TransportCallback callback) {
		boolean rs = false;
		if (callback != null) {
			synchronized (listeners) {
				rs = listeners.containsKey(callback.hashCode());
			}
		}
		return rs;
	}

	/**
	 * Removing the entry makes handlePacket ignore a later reply; a null callback throws
	 * NullPointerException.
	 */
	public final void removeListener(TransportCallback callback) {
		PendingRequest r = listeners.get(callback.hashCode());
		if (r != null && r.listener != null) {
			listeners.remove(callback.hashCode());
		}
	}

	/**
	 * Stores the inverse flag; a successful connectToHost also resets sessionLost to false.
	 */
	public final void setSessionActive(boolean value) {
		this.sessionLost = !value;
	}

	public final boolean isConnected() {
		return connected;
	}

	public final boolean isLostSession() {
		Logger.logTagged("Transport", "lostSession: " + sessionLost);
		return sessionLost;
	}

	/**
	 * Tears the connection down without reconnecting: clears flags, queues and listeners,
	 * interrupts a live open thread, closes the streams and socket and nulls each, then wakes
	 * waiters on both queues.
	 */
	public final void freeConnection() {
		Logger.logTagged("Transport", "FREECONNECTION");
		connected = false;
		connecting = false;
		pendingPackets.removeAllElements();
		sendQueue.clear();
		listeners.clear();

		if (openThread != null && openThread.isAlive()) {
			openThread.interrupt();
		}

		if (socket != null) {
			try {
				Logger.logDebug("Transport", "shutdown instream & outstream");
				socket.shutdownInput();
				Logger.logDebug("Transport",
						"check shutdown: " + "InputShutdown = "
								+ socket.isInputShutdown());
				socket.shutdownOutput();
				Logger.logDebug(
						"Transport",
						"check shutdown: " + "InputShutdown = "
								+ socket.isInputShutdown()
								+ ", OutputShutdown = "
								+ socket.isOutputShutdown());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// If the block above already shut output down, this shutdownOutput throws, so the catch
		// closes the stream instead; closing a socket stream also closes the socket.
		if (outputStream != null) {
			try {
				Logger.logDebug("Transport", "Shutdown outStream");
				outputStream.flush();
				socket.shutdownOutput();
				Logger.logDebug("Transport", "check outStream shutdown: "
						+ "OutputShutdown = " + socket.isOutputShutdown());
				outputStream.close();
				Logger.logDebug("Transport", "Done outStream close");
				outputStream = null;
			} catch (IOException e) {
				e.printStackTrace();
				try {
					Logger.logDebug("Transport", "close outStream");
					outputStream.close();
					Logger.logDebug("Transport", "Done outStream close");
					outputStream = null;
				} catch (IOException e1) {
					e.printStackTrace();
				}
				outputStream = null;
			}

		}

		// When the output block has closed its stream, and with it the socket, shutdownInput
		// throws and the catch closes the stream.
		if (inputStream != null) {
			try {
				Logger.logDebug("Transport", "Shutdown inStream");
				socket.shutdownInput();
				Logger.logDebug("Transport", "check inStream shutdown: "
						+ "InputShutdown = " + socket.isInputShutdown());
				inputStream.close();
				Logger.logDebug("Transport", "Done inStream close");
				inputStream = null;
			} catch (IOException e) {
				e.printStackTrace();
				try {
					Logger.logDebug("Transport", "close inStream");
					inputStream.close();
					Logger.logDebug("Transport", "Done inStream close");
					inputStream = null;
				} catch (IOException e1) {
					e.printStackTrace();
				}
				inputStream = null;
			}
		}

		if (socket != null) {
			try {
				Logger.logDebug("Transport", "Close Socket");
				socket.close();
				Logger.logDebug("Transport", "check socket close: " 
						+ "Closed = " + socket.isClosed()
						+ ", Connected = " + socket.isConnected()
						+ ", InputShutdown = " + socket.isInputShutdown()
						+ ", OutputShutdown = " + socket.isOutputShutdown());
				socket = null;
			} catch (IOException e) {
				e.printStackTrace();
				socket = null;
			}
		}
		synchronized (sendQueue) {
			sendQueue.notifyAll();
		}
		synchronized (pendingPackets) {
			pendingPackets.notifyAll();
		}

	}

	/**
	 * Socket and its streams, set by connectToHost and closed and nulled by freeConnection;
	 * receiveThread holds the WriterThread started on each connect.
	 */
	private Socket socket;
	InputStream inputStream;
	OutputStream outputStream;
	private Thread receiveThread;

	/**
	 * Without a context it only clears connecting. Otherwise it takes host and port from the VIP
	 * or normal preference keys, defaulting to resource values, lets a non-empty overrideHost win,
	 * and opens a socket with a 20 s connect timeout. On success it records host, port and
	 * address, takes the streams, marks the transport connected and the session live, registers a
	 * NetworkNotifyListener, clears listeners and starts a WriterThread.
	 */
	private void connectToHost() throws IOException {
		Logger.logTagged("Transport", "ConnectToHost: context=" + context);
		if (context != null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			String hostName;
			int hostPort;
			if (AppConfig.isVip) {
				hostName = preferences.getString("PREF_HOST_VIP",
						context.getString(R.string.default_host));
				hostPort = preferences.getInt("PREF_PORT_VIP", context
						.getResources().getInteger(R.integer.default_port));
			} else {
				hostName = preferences.getString("PREF_HOST",
						context.getString(R.string.default_host));
				hostPort = preferences.getInt("PREF_PORT", context
						.getResources().getInteger(R.integer.default_port));
			}

			if (context != null) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetInfo = connectivityManager
						.getActiveNetworkInfo();
				// Anything but a connected Wifi network, including no network at all, is labeled
				// 3G.
				boolean isOnline = activeNetInfo != null
						&& activeNetInfo.isConnected()
						&& activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
				networkType = isOnline ? "Wifi" : "3G";
			}

			if (overrideHost != null && overrideHost.length() > 0) {
				hostName = overrideHost;
				hostPort = overridePort;
			}

			try {
				Logger.logCommon("Connecting " + hashCode() + " " + hostName + ":"
						+ hostPort);
				// If connect throws, connecting stays true because the exception is rethrown
				// before it is reset; ConnectThread clears it on failure.
				connecting = true;

				final SocketAddress socketAddress = new InetSocketAddress(
						hostName, hostPort);
				Logger.logCommon("Connecting to "
						+ ((InetSocketAddress) socketAddress).getHostName()
						+ ", " + "Unresolved: "
						+ ((InetSocketAddress) socketAddress).isUnresolved());

				socket = new Socket();
				socket.bind(null);
				socket.setReuseAddress(false);
				socket.setKeepAlive(true);
				socket.setTcpNoDelay(true);
				// Linger 0 makes close abort the connection with a reset rather than a graceful
				// shutdown.
				socket.setSoLinger(true, 0);
				socket.setOOBInline(false);
				Logger.logDebug("Transport",
						"---------------Init socket done-------------------");
				socket.connect(socketAddress, 20000);

				port = hostPort;
				host = hostName;
				address = hostName + ":" + hostPort;
				connecting = false;
				Logger.logCommon("Connect success " + hostName + ":" + hostPort);
				inputStream = socket.getInputStream();
				outputStream = socket.getOutputStream();
				synchronized (host) {
					connected = true;
				}
				sessionLost = false;

				NetworkNotifyListener listener = new NetworkNotifyListener(this);
				NotificationHandler.getInstance().register(
						"NETWORK_NOTIFICATION", listener);
				// Requests registered before this connect are dropped, so their replies find no
				// entry.
				listeners.clear();
				receiveThread = new WriterThread(this);
				receiveThread
						.setPriority(java.lang.Thread.MAX_PRIORITY);
				receiveThread.start();
				retryCount = 0;
			} catch (IOException e) {
				throw e;
			}
		} else {
			connecting = false;
		}
	}
}
