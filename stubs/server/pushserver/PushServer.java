package pushserver;

import com.belvitec.comm.DesCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * STAND-IN for the push/update management server, which is outside this project and is not rebuilt
 * here. It listens on the address of the system property pushlib.baseUrl (127.0.0.1:9696 unless
 * set), reads request bodies with the app's own DesCipher, and computes each answer from
 * stubs/server/data.json (apps with their latest version, ads, related apps), serving the files of
 * stubs/server/files/ for the skin images, icons, pictures and APKs.
 * Start alone: see README.
 */
public final class PushServer implements HttpHandler {

	static final String DIR = "stubs/server/";

	/** Every request handled: "path body", the body decrypted. */
	public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());

	private static HttpServer server = null;

	private final String baseUrl;

	private final JSONObject data;

	private PushServer(String baseUrl, JSONObject data) {
		this.baseUrl = baseUrl;
		this.data = data;
	}

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		String baseUrl = System.getProperty("pushlib.baseUrl", "http://127.0.0.1:9696");
		URI uri = new URI(baseUrl);
		String json = new String(Files.readAllBytes(new File(DIR + "data.json").toPath()), StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
		server.createContext("/", new PushServer(baseUrl, new JSONObject(json)));
		server.start();
		System.out.println("push server stand-in listening at " + baseUrl);
	}

	public static void main(String[] args) throws Exception {
		start();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		byte[] answer;
		int status = 200;
		try {
			if (path.endsWith("/ask.do")) {
				body = DesCipher.decrypt(body);
				answer = ask(params(body)).getBytes(StandardCharsets.UTF_8);
			} else if (path.endsWith("/log.do")) {
				body = DesCipher.decrypt(body);
				System.out.println("push server: operation log " + body);
				answer = "ok".getBytes(StandardCharsets.UTF_8);
			} else {
				File file = new File(DIR + "files", path.substring(path.lastIndexOf('/') + 1));
				if (file.isFile()) {
					answer = Files.readAllBytes(file.toPath());
				} else {
					status = 404;
					answer = ("no such file " + path).getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			status = 400;
			answer = ("bad request: " + e).getBytes(StandardCharsets.UTF_8);
		}
		received.add(path + " " + body);
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
		OutputStream os = exchange.getResponseBody();
		os.write(answer);
		os.close();
	}

	private static Map<String, String> params(String body) {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return params;
	}

	/** The answer to ask.do, encrypted; "" when there is nothing to tell. */
	private String ask(Map<String, String> params) throws Exception {
		String operator = params.get("operator");
		String answer = "";
		if ("getUpdate".equals(operator)) {
			JSONObject app = find("apps", "appid", params.get("appid"));
			int version = Integer.parseInt(params.get("version"));
			if (app != null && app.getInt("version") > version) {
				answer = new JSONArray().put(String.valueOf(app.getInt("version"))).put(fileUrl(app.getString("apk")))
						.put(app.getString("apk")).put(app.getString("name")).put("").toString();
			}
			System.out.println("push server: getUpdate appid=" + params.get("appid") + " version=" + version + " -> "
					+ (answer.isEmpty() ? "up to date" : "new version " + app.getInt("version") + " of "
							+ app.getString("name")));
		} else if ("askinfo".equals(operator)) {
			JSONArray ads = new JSONArray();
			JSONArray all = data.getJSONArray("ads");
			for (int i = 0; i < all.length(); i++) {
				if (all.getJSONObject(i).optString("appid").equals(params.get("appid"))) {
					ads.put(advert(all.getJSONObject(i), true));
				}
			}
			answer = ads.toString();
			System.out.println("push server: askinfo appid=" + params.get("appid") + " -> " + ads.length() + " ad(s)");
		} else if ("askRelateinfo".equals(operator)) {
			JSONObject ad = find("ads", "pushcode", params.get("pushcode"));
			if (ad != null) {
				answer = new JSONArray().put(related(ad)).put(URLEncoder.encode(ad.getString("pdesc"), "UTF-8")).toString();
			}
			System.out.println("push server: askRelateinfo pushcode=" + params.get("pushcode"));
		}
		return answer.isEmpty() ? "" : DesCipher.encrypt(answer);
	}

	private JSONObject find(String list, String key, String value) throws Exception {
		JSONArray all = data.getJSONArray(list);
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).optString(key).equals(value)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	/** An ad in the form PushAdvert.parseAds and the detail screen read. */
	private JSONObject advert(JSONObject ad, boolean withRelated) throws Exception {
		StringBuilder pics = new StringBuilder();
		JSONArray names = ad.getJSONArray("pushpics");
		for (int i = 0; i < names.length(); i++) {
			pics.append(i > 0 ? "," : "").append(fileUrl(names.getString(i)));
		}
		return new JSONObject().put("ptype", "1").put("pushcode", ad.getString("pushcode"))
				.put("pushtitle", ad.getString("pushtitle")).put("iconpath", fileUrl(ad.getString("iconpath")))
				.put("pdesc", URLEncoder.encode(ad.getString("pdesc"), "UTF-8"))
				.put("linkurl", fileUrl(ad.getString("linkurl"))).put("pushpics", pics.toString())
				.put("relateList", withRelated ? related(ad) : new JSONArray());
	}

	private JSONArray related(JSONObject ad) throws Exception {
		JSONArray related = new JSONArray();
		JSONArray codes = ad.getJSONArray("relate");
		for (int i = 0; i < codes.length(); i++) {
			related.put(advert(find("ads", "pushcode", codes.getString(i)), false));
		}
		return related;
	}

	/** The address of a file of files/; "" for none (an ad with no icon or no link). */
	private String fileUrl(String name) {
		return name.isEmpty() ? "" : baseUrl + "/files/" + name;
	}
}
