// Stand-in for the game server's account store: users registered over the socket, their
// passwords, cash and sessions, linked social and device identities. Kept in memory only.
package com.ixnevan.testserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class Accounts {

	public static final class User {
		public final long id;
		public final String name;
		public String password;
		public long cash;
		public String avatar = "";
		/** 0 = male, as the login reply reads it. */
		public int gender;
		public String email = "";
		public String phone = "";
		public String fullName = "";
		public String birthday = "";
		public String city = "";
		public String channel = "";
		/** Token handed out at the last login; AUTH/3 resumes with it. */
		public String session = "";
		/** True for a try-out account made from a device id. */
		public boolean device;
		/** Transaction history, oldest first: [time, type (CASH_IN, CASH_OUT or a game), info, amount, 0 ok / 1 failed]. */
		public final java.util.List<String[]> history = new java.util.ArrayList<String[]>();
		/** Gifts the user holds: [icon url, price]. */
		public final java.util.List<String[]> gifts = new java.util.ArrayList<String[]>();
		/** Experience from played hands (TableHandlers: a level each LEVEL_EXP). */
		public long exp;
		/** Chips bought in at the betting table where the user sits (BaiToHandlers). */
		public long stack;

		User(long id, String name, String password, long cash) {
			this.id = id;
			this.name = name;
			this.password = password;
			this.cash = cash;
		}
	}

	private final Map<String, User> byName = new HashMap<String, User>();
	private final Map<String, User> byIdentity = new HashMap<String, User>();
	private final Map<ClientConnection, User> online = new HashMap<ClientConnection, User>();
	private final SecureRandom random = new SecureRandom();
	private long nextId = 1;

	/** Creates a user; null when the name is taken. Names compare without case. */
	public synchronized User create(String name, String password, long cash) {
		String key = name.toLowerCase();
		if (byName.containsKey(key)) {
			return null;
		}
		User user = new User(nextId++, name, password, cash);
		byName.put(key, user);
		return user;
	}

	public synchronized User find(String name) {
		return byName.get(name.toLowerCase());
	}

	/** The user linked to an outside identity ("facebook:123", "device:imei..."), or null. */
	public synchronized User findIdentity(String identity) {
		return byIdentity.get(identity);
	}

	public synchronized void link(String identity, User user) {
		byIdentity.put(identity, user);
	}

	/** A name not taken yet, made from base (letters and digits only). */
	public synchronized String freeName(String base) {
		String clean = base.replaceAll("[^A-Za-z0-9_]", "").toLowerCase();
		if (clean.length() == 0) {
			clean = "player";
		}
		String name = clean;
		for (int i = 1; byName.containsKey(name); i++) {
			name = clean + i;
		}
		return name;
	}

	public String randomToken(int bytes) {
		byte[] raw = new byte[bytes];
		synchronized (random) {
			random.nextBytes(raw);
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : raw) {
			sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
		}
		return sb.toString();
	}

	/** Marks the user logged in on this socket with a new session token. */
	public synchronized void login(ClientConnection client, User user) {
		user.session = randomToken(16);
		online.put(client, user);
		client.user = user;
	}

	/** Resumes on this socket when token is the user's current session. */
	public synchronized boolean resume(ClientConnection client, User user, String token) {
		if (token.length() == 0 || !token.equals(user.session)) {
			return false;
		}
		online.put(client, user);
		client.user = user;
		return true;
	}

	public synchronized void logout(ClientConnection client) {
		online.remove(client);
		client.user = null;
	}

	/** The socket a user is logged in on, or null. */
	public synchronized ClientConnection connectionOf(User user) {
		for (Map.Entry<ClientConnection, User> entry : online.entrySet()) {
			if (entry.getValue() == user) {
				return entry.getKey();
			}
		}
		return null;
	}

	/** The user with this e-mail address, or null. */
	public synchronized User findEmail(String email) {
		for (User user : byName.values()) {
			if (email.length() > 0 && email.equalsIgnoreCase(user.email)) {
				return user;
			}
		}
		return null;
	}

	/** Every user (a copy). */
	public synchronized java.util.List<User> all() {
		return new java.util.ArrayList<User>(byName.values());
	}
}
