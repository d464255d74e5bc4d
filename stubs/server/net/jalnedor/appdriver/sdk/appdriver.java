// The test host's view of the appdriver SDK's config bundle (net/jalnedor/appdriver/sdk/appdriver.properties,
// which ResourceBundle finds under this class's name): the shipped properties, with the address that
// names this machine (http://127.0.0.1/) given the port of the run's HTTP stand-in (SdkServers.pointSettings).
package net.jalnedor.appdriver.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public final class appdriver extends ResourceBundle {
	/** The HTTP stand-in's base, "http://127.0.0.1:PORT/"; null leaves the properties as shipped. */
	public static volatile String standIn;

	private final ResourceBundle shipped;

	public appdriver() throws IOException {
		InputStream in = appdriver.class.getResourceAsStream("appdriver.properties");
		try {
			shipped = new PropertyResourceBundle(in);
		} finally {
			in.close();
		}
	}

	@Override
	protected Object handleGetObject(String key) {
		if (!shipped.containsKey(key)) {
			return null;
		}
		String value = shipped.getString(key);
		String base = standIn;
		return base != null && value.startsWith("http://127.0.0.1/") ? base + value.substring("http://127.0.0.1/".length()) : value;
	}

	@Override
	public Enumeration<String> getKeys() {
		return shipped.getKeys();
	}
}
