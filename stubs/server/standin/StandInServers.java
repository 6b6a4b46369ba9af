/*
 * Stand-ins for the servers the app names and that can't be had here, on 127.0.0.1 (stubs/hosts
 * points their names here):
 * - the static maps hosts (maps-host.example, maps.example): HTTPS on port 443 with the
 *   self-signed stubs/stand-in.p12, serving stubs/www/<host name>/<path>;
 * - the country service (country-service.example): HTTP on port 80, answering
 *   /audiorecorder/queryCountry with {"country": ...}, the caller's address looked up in
 *   stubs/countries.txt.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServers {
	private static final String MAPS_HOST_STARTED = "standin.maps.host.started";

	private static HttpServer countryService;

	/** Starts the maps host once per JVM; later calls, from any class loader, do nothing. */
	public static synchronized void startMapsHost() throws Exception {
		if (System.getProperty(MAPS_HOST_STARTED) != null)
			return;
		char[] password = "stand-in".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("stubs/stand-in.p12")) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);

		HttpsServer files = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		files.setHttpsConfigurator(new HttpsConfigurator(ssl));
		files.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
				File file = new File("stubs/www/" + host + exchange.getRequestURI().getPath());
				if (file.isFile())
					send(exchange, 200, Files.readAllBytes(file.toPath()));
				else
					send(exchange, 404, "Not Found".getBytes(StandardCharsets.UTF_8));
			}
		});
		files.start();
		System.setProperty(MAPS_HOST_STARTED, "true");
	}

	public static synchronized void startCountryService() throws IOException {
		if (countryService != null)
			return;
		countryService = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		countryService.createContext("/audiorecorder/queryCountry", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
				List<String> table = Files.readAllLines(new File("stubs/countries.txt").toPath());
				for (String row : table) {
					String[] prefixAndCountry = row.split("\t", 2);
					if (caller.startsWith(prefixAndCountry[0])) {
						String json = "{\"country\": \"" + prefixAndCountry[1] + "\"}";
						send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
						return;
					}
				}
				send(exchange, 404, "Not Found".getBytes(StandardCharsets.UTF_8));
			}
		});
		countryService.start();
	}

	public static synchronized void stopCountryService() {
		if (countryService != null)
			countryService.stop(0);
		countryService = null;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
