// Stand-in for the game's TCP server (the host that com.ixnevan.net.ServerTransport connects to):
// a small loopback server that speaks the client's framing, does its key exchange, echoes pings
// and answers requests through a map from command code to handler. It does not rebuild the real
// server. Run in-process by tests and by the start command (start()/stop()), or alone with main().
package com.ixnevan.testserver;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class GameServer {

	/** Answers one request; returns the reply object, or null to send no reply. */
	public interface Handler {
		JSONObject handle(Request request) throws Exception;
	}

	private final int requestedPort;
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final Map<String, Handler> paths = new HashMap<String, Handler>();
	private final List<ClientConnection> clients = new ArrayList<ClientConnection>();
	public final Accounts accounts = new Accounts();
	/** The loopback HTTP stand-in, started and stopped with this server. */
	public final HttpStandIn http = new HttpStandIn();
	/**
	 * Address prefixes that the client names by a fixed host: the DEVICE/6 reply (the client's domain
	 * map, CryptoHelper.rewriteUrl) points each at the HTTP stand-in. Tests may add to it before start.
	 */
	public final List<String> fixedHosts = new ArrayList<String>(java.util.Arrays.asList("http://203.0.113.10/",
			"https://203.0.113.10:7799/", "http://203.0.113.10:8324/", "http://dl.example/", "http://results.example/",
			"http://forum.example/", "http://lobby.example/", "http://cardclub.example/", "http://dl.cardgames.example/"));
	/** Settings the handlers read (defaults only; tests may change them before start). */
	public long startingCash = 50000L;
	/** Newest client version; null means any version the client reports is current. */
	public String latestVersion = null;
	public String updateUrl = "";
	/** Voucher cards the server knows: "number/series" -> chips (ShopHandlers charges each once). */
	public final Map<String, Long> vouchers = new java.util.concurrent.ConcurrentHashMap<String, Long>();
	public boolean forceUpdate = false;
	/** Menu groups of the home screen (HomeActivity.refreshGameList) and their contents. */
	public String[] homeGroups = { "SONGBAI" };
	/** Games of the SONGBAI group: [code, title(, variant code, title...)] (ListGameView.parseGame). */
	public String[][] songbaiGames = { { "LIENG", "Lieng" }, { "POKER", "Poker" }, { "PHOM", "Phom" },
			{ "MAUBINH", "Mau Binh" }, { "BIG2", "Big Two" }, { "MAUBINH3", "Poker 3 Cards" },
			{ "BACCARAT", "Baccarat" }, { "SICBO", "Sicbo" }, { "EMPATSATU", "Empat Satu", "EMPATSATUOPEN", "Empat Satu Open" }, { "REMI", "Remi" },
			{ "REMI2", "Remi 2" }, { "CANGKULAN", "Cangkulan", "CANGKULAN_DL", "Cangkulan DL" }, { "DOMINO99", "Domino 99" } };

	/** The lobby's state: announcements, tables (LobbyHandlers). */
	public final LobbyHandlers lobby;
	/** Football 2014: matches, bets and results (FootballHandlers). */
	public final FootballHandlers football;
	/** Friends, messages and table chat (FriendHandlers). */
	public final FriendHandlers friends;
	/** The VIP server's parts: server switch, keycodes, PINs, cash-out (VipHandlers). */
	public final VipHandlers vip;
	/** The lottery: draws, bets and transactions (LotteryHandlers). */
	public final LotteryHandlers lottery;
	/** What every table shares: seats, leaving, a hand's end (TableHandlers). */
	public final TableHandlers table;
	/** BaiViet tables' owner, lock, ready flags and rounds; each game's part registers in games (BaiVietHandlers). */
	public final BaiVietHandlers baiviet;
	/** Cangkulan's deal and play (CangkulanHandlers). */
	public final CangkulanHandlers cangkulan;
	/** Remi and Remi standard's deal and play (RemiHandlers). */
	public final RemiHandlers remi;
	/** The betting tables' hands (LIENG, POKER, DOMINO99). */
	public final BaiToHandlers baito;
	/** Casino tables' rounds: Baccarat, Sicbo, Poker 3 cards (CasinoHandlers; tests may shorten betSeconds). */
	public final CasinoHandlers casino;

	final BigInteger rsaModulus;
	final BigInteger rsaPublicExponent;
	final BigInteger rsaPrivateExponent;

	private ServerSocket serverSocket;
	private Thread acceptThread;
	private volatile boolean running;

	/** @param port the loopback port to bind, or 0 for an ephemeral one (see getPort()). */
	public GameServer(int port) {
		this.requestedPort = port;
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			java.security.KeyPair pair = generator.generateKeyPair();
			RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
			this.rsaModulus = pub.getModulus();
			this.rsaPublicExponent = pub.getPublicExponent();
			this.rsaPrivateExponent = ((RSAPrivateKey) pair.getPrivate()).getPrivateExponent();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		CoreHandlers.register(this);
		lottery = LotteryHandlers.register(this);
		LoginHandlers.register(this);
		lobby = LobbyHandlers.register(this);
		NoticeHandlers.register(this);
		SdkServers.register(this);
		ShopHandlers.register(this);
		ProfileHandlers.register(this);
		friends = FriendHandlers.register(this);
		vip = VipHandlers.register(this);
		football = FootballHandlers.register(this);
		TableToolsHandlers.register(this); // after the lobby: shares its SBI/1
		table = TableHandlers.register(this); // after the parts it shares GME/3, GME/0 and AUTH/3 with
		baiviet = BaiVietHandlers.register(this); // last: its start (SBI/4) hands any other SBI/4 to the stand-up before it
		cangkulan = CangkulanHandlers.register(this);
		MauBinhHandlers.register(this); // after BaiViet: its deal, and its ready (SBI/3) after BaiViet's
		baito = BaiToHandlers.register(this); // after the stand-up (SBI/4) and leave (GME/0) that it folds before
		casino = CasinoHandlers.register(this);
		PhomHandlers.register(this);
		TienlenHandlers.register(this);
		remi = RemiHandlers.register(this);
	}

	/** Handler for every messageType of a command (used when no type-specific one is set). */
	public void on(byte[] code, Handler handler) {
		synchronized (handlers) {
			handlers.put(new String(code), handler);
		}
	}

	/** Handler for one command and messageType. */
	public void on(byte[] code, int messageType, Handler handler) {
		synchronized (handlers) {
			handlers.put(new String(code) + "/" + (byte) messageType, handler);
		}
	}

	/**
	 * Handler for a path request (PRX types 88 and 86: the URL that the client asks the server to
	 * fetch for it), by the URL's path without scheme, host or query, e.g. "/acc/change_pin".
	 */
	public void onPath(String path, Handler handler) {
		synchronized (paths) {
			paths.put(path, handler);
		}
	}

	Handler pathHandler(String path) {
		synchronized (paths) {
			return paths.get(path);
		}
	}

	/** A part that shares a request with the handler registered for it before (null if none). */
	interface Part {
		JSONObject handle(Request request, Handler before) throws Exception;
	}

	/** Handler for one command and messageType that may hand a request on to the one it replaces. */
	void chain(byte[] code, int messageType, Part part) {
		Handler before = handlerFor(new String(code), (byte) messageType);
		on(code, messageType, r -> part.handle(r, before));
	}

	Handler handlerFor(String code, byte messageType) {
		synchronized (handlers) {
			Handler handler = handlers.get(code + "/" + messageType);
			return handler != null ? handler : handlers.get(code);
		}
	}

	public synchronized void start() throws IOException {
		if (running) {
			return;
		}
		http.start();
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort));
		running = true;
		acceptThread = new Thread("GameServer-accept") {
			@Override
			public void run() {
				acceptLoop();
			}
		};
		acceptThread.setDaemon(true);
		acceptThread.start();
	}

	private void acceptLoop() {
		while (running) {
			Socket socket;
			try {
				socket = serverSocket.accept();
			} catch (IOException e) {
				break;
			}
			ClientConnection client = new ClientConnection(this, socket);
			synchronized (clients) {
				if (!running) {
					client.close();
					break;
				}
				clients.add(client);
			}
			client.start();
		}
	}

	/** Closes the listening socket and every client socket, so clients see the connection drop. */
	public void stop() {
		Thread accept;
		synchronized (this) {
			if (!running) {
				return;
			}
			running = false;
			accept = acceptThread;
			try {
				serverSocket.close();
			} catch (IOException e) {
				// already closed
			}
		}
		List<ClientConnection> open;
		synchronized (clients) {
			open = new ArrayList<ClientConnection>(clients);
			clients.clear();
		}
		for (ClientConnection client : open) {
			client.close();
		}
		http.stop();
		try {
			accept.join(2000);
			for (ClientConnection client : open) {
				client.join(2000);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	void removed(ClientConnection client) {
		synchronized (clients) {
			clients.remove(client);
		}
		accounts.logout(client);
	}

	/** The port actually bound (the ephemeral one when 0 was asked); -1 before start(). */
	public int getPort() {
		ServerSocket socket = serverSocket;
		return socket == null ? -1 : socket.getLocalPort();
	}

	public String getHost() {
		return InetAddress.getLoopbackAddress().getHostAddress();
	}

	public boolean isRunning() {
		return running;
	}

	/** The connections open now (a copy). */
	public List<ClientConnection> getClients() {
		synchronized (clients) {
			return new ArrayList<ClientConnection>(clients);
		}
	}

	/** Runs the server alone: `java ... com.ixnevan.testserver.GameServer [port]` (0 = ephemeral). */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		final GameServer server = new GameServer(port);
		server.start();
		System.out.println("Game server stand-in listening on " + server.getHost() + ":" + server.getPort());
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				server.stop();
			}
		});
		Thread.currentThread().join();
	}
}
