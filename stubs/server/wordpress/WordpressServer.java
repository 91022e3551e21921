/*
 * Stands in for the WordPress JSON API v1 (/wp-json/...) that the app reads and writes at
 * edu-portal.example and tutoring.example (stubs/server/hosts maps both to 127.0.0.1), and for its
 * uploads (/wp-content/uploads/NAME, served from stubs/server/uploads). It listens for HTTPS on
 * port 443 of the address that the hosts setting gives edu-portal.example (127.0.0.1), with the
 * self-signed certificate of stubs/server/keystore.p12 for both host names, and computes every
 * answer from the request and the data of
 * stubs/server/wordpress-data.json (read relative to the project root):
 * categories [ID, name, slug, parent ID or 0], tags [ID, name, slug], media [ID, title, file,
 * parent post or 0], users {ID, username, password, nickname, email, description}, posts {ID,
 * title, date, author, cats, tags, image, content, excerpt (else the content), comment_status
 * (else open), meta}, comments {ID, post, author, content, date}.
 * The live data, changed by the POSTs and PUTs, is plain JDK maps and lists kept once per JVM,
 * so that every class loader (each Robolectric sandbox) sees the same server.
 */
package wordpress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class WordpressServer implements HttpHandler {
	private static final String SITE = "https://edu-portal.example", DIR = "stubs/server/";
	private final Map<String, Object> data;

	private WordpressServer(Map<String, Object> data) {
		this.data = data;
	}

	/** Starts the server once per JVM with the data file loaded; later calls return the running one. */
	@SuppressWarnings("unchecked")
	public static WordpressServer start() {
		Properties props = System.getProperties();
		synchronized (props) {
			Map<String, Object> live = (Map<String, Object>) props.get(WordpressServer.class.getName());
			if (live == null) {
				try {
					live = (Map<String, Object>) new Json(Files.readString(Paths.get(DIR + "wordpress-data.json"))).value();
					HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("edu-portal.example"), 443), 0);
					server.setHttpsConfigurator(new HttpsConfigurator(tls()));
					server.createContext("/", new WordpressServer(live));
					// The dispatcher thread takes the daemon status of the thread that starts it.
					Thread starter = new Thread(server::start);
					starter.setDaemon(true);
					starter.start();
					starter.join();
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				} catch (InterruptedException | GeneralSecurityException e) {
					throw new IllegalStateException(e);
				}
				props.put(WordpressServer.class.getName(), live);
			}
			return new WordpressServer(live);
		}
	}

	/** TLS with the key and certificate of stubs/server/keystore.p12, which the test JVM trusts. */
	private static SSLContext tls() throws IOException, GeneralSecurityException {
		char[] password = "wordpress".toCharArray();
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(Paths.get(DIR + "keystore.p12"))) {
			store.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		return context;
	}

	/** The live data, laid out as in the data file; the server changes it while holding its lock. */
	public Map<String, Object> data() {
		return data;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			synchronized (data) {
				route(ex);
			}
		} catch (RuntimeException e) {
			send(ex, 500, error("internal_error", e.toString()));
		}
	}

	private void route(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.startsWith("/wp-content/uploads/")) {
			Path file = Paths.get(DIR + "uploads", path.substring(20));
			send(ex, Files.isRegularFile(file) ? 200 : 404, Files.isRegularFile(file) ? Files.readAllBytes(file) : null);
			return;
		}
		String[] p = path.replaceFirst("^/wp-json/", "").replaceFirst("/$", "").split("/");
		String route = ex.getRequestMethod() + " " + String.join("/", p).replaceAll("\\d+", "#");
		Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
		Map<String, Object> post = p[0].equals("posts") && p.length > 1 ? find("posts", Integer.parseInt(p[1])) : null;
		if (route.matches("(GET|POST) posts/#.*") && post == null) {
			send(ex, 404, error("json_post_invalid_id", "Invalid post ID."));
			return;
		}
		switch (route) {
		case "GET posts":
			send(ex, 200, posts(q));
			break;
		case "GET posts/#/meta":
			send(ex, 200, ((Map<?, ?>) post.getOrDefault("meta", Map.of())).entrySet().stream()
					.map(e -> map("key", e.getKey(), "value", e.getValue())).collect(Collectors.toList()));
			break;
		case "GET posts/#/comments":
			send(ex, 200, list("comments").stream().filter(c -> c.get("post").equals(post.get("ID")))
					.sorted(Comparator.comparing((Map<String, Object> c) -> (String) c.get("date"))
							.thenComparing(c -> (Integer) c.get("ID")).reversed())
					.map(this::comment).collect(Collectors.toList()));
			break;
		case "POST posts/#/comments":
			addComment(ex, post, body(ex));
			break;
		case "GET media":
			send(ex, 200, media(q));
			break;
		case "GET taxonomies/category/terms":
			send(ex, 200, rows("categories").stream().sorted(Comparator.comparing(c -> (String) c.get(1)))
					.map(c -> term((Integer) c.get(0))).collect(Collectors.toList()));
			break;
		case "GET taxonomies/post_tag/terms":
			send(ex, 200, rows("tags").stream().sorted(Comparator.comparing(t -> (String) t.get(1)))
					.map(t -> tag((Integer) t.get(0))).collect(Collectors.toList()));
			break;
		case "POST users":
			addUser(ex, body(ex));
			break;
		case "GET users/me":
			currentUser(ex, ex.getRequestHeaders().getFirst("Authorization"));
			break;
		case "PUT users/#":
			Map<String, Object> user = find("users", Integer.parseInt(p[1]));
			if (user == null) {
				send(ex, 404, error("json_user_invalid_id", "Invalid user ID."));
				return;
			}
			Map<String, Object> changes = body(ex);
			for (String key : new String[] {"nickname", "password", "description"}) {
				if (changes.containsKey(key)) {
					user.put(key, changes.get(key));
				}
			}
			send(ex, 200, user(user));
			break;
		// Only the routes above answer here; other WordPress routes, such as editing or deleting
		// posts, fall to json_no_route.
		default:
			send(ex, 404, error("json_no_route", "No route was found matching the URL and request method"));
		}
	}

	/** filter[s], [tag], [cat] (and the categories under it), [category__and][], [tag__in][], newest first, paged. */
	private List<?> posts(Map<String, List<String>> q) {
		String s = one(q, "filter[s]"), tag = one(q, "filter[tag]"), cat = one(q, "filter[cat]");
		List<String> and = q.getOrDefault("filter[category__and][]", List.of()), in = q.get("filter[tag__in][]");
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> post : list("posts")) {
			List<?> cats = (List<?>) post.get("cats"), tags = (List<?>) post.getOrDefault("tags", List.of());
			String text = (post.get("title") + " " + post.get("content") + " " + post.get("excerpt")).toLowerCase();
			if ((s == null || Arrays.stream(s.toLowerCase().trim().split("\\s+")).allMatch(text::contains))
					&& (tag == null || tags.stream().anyMatch(t -> tag.equalsIgnoreCase((String) row("tags", (Integer) t).get(1))
							|| tag.equalsIgnoreCase((String) row("tags", (Integer) t).get(2))))
					&& (cat == null || cats.stream().anyMatch(c -> under((Integer) c, Integer.parseInt(cat))))
					&& and.stream().allMatch(c -> cats.contains(Integer.valueOf(c)))
					&& (in == null || in.stream().anyMatch(t -> tags.contains(Integer.valueOf(t))))) {
				found.add(post);
			}
		}
		found.sort(Comparator.comparing((Map<String, Object> post) -> (String) post.get("date")).reversed());
		return page(found, q).stream().map(this::post).collect(Collectors.toList());
	}

	/** filter[s] (in the title) and filter[post_parent], newest first, paged. */
	private List<?> media(Map<String, List<String>> q) {
		String s = one(q, "filter[s]"), parent = one(q, "filter[post_parent]");
		// The search looks in media titles only, whereas WordPress also searches the excerpt and
		// content.
		List<List<Object>> found = rows("media").stream()
				.filter(m -> (s == null || ((String) m.get(1)).contains(s)) && (parent == null || m.get(3).equals(Integer.valueOf(parent))))
				.sorted(Comparator.comparing((List<Object> m) -> (Integer) m.get(0)).reversed()).collect(Collectors.toList());
		return page(found, q).stream().map(m -> attachment((Integer) m.get(0))).collect(Collectors.toList());
	}

	private void addComment(HttpExchange ex, Map<String, Object> post, Map<String, Object> body) throws IOException {
		Object content = body.get("comment_content");
		Integer author = Integer.valueOf(String.valueOf(body.get("user_id")));
		if (find("users", author) == null) {
			send(ex, 400, error("json_user_invalid_id", "Invalid user ID."));
			return;
		}
		for (Map<String, Object> c : list("comments")) {
			if (c.get("post").equals(post.get("ID")) && c.get("author").equals(author) && c.get("content").equals(content)) {
				send(ex, 200, null); // duplicate comment
				return;
			}
		}
		Map<String, Object> comment = map("ID", nextId("comments"), "post", post.get("ID"), "author", author,
				"content", content, "date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
		list("comments").add(comment);
		send(ex, 201, comment(comment));
	}

	private void addUser(HttpExchange ex, Map<String, Object> body) throws IOException {
		for (Map<String, Object> u : list("users")) {
			if (((String) u.get("username")).equalsIgnoreCase((String) body.get("username"))) {
				send(ex, 400, error("existing_user_login", "抱歉，该用户名已存在！"));
				return;
			}
		}
		Map<String, Object> user = map("ID", nextId("users"), "username", body.get("username"), "password", body.get("password"),
				"nickname", body.get("nickname"), "email", body.get("email"), "description", body.get("description"));
		list("users").add(user);
		send(ex, 201, user(user));
	}

	/** Basic auth: 302 with the user as body, as WordPress redirects users/me to the user. */
	private void currentUser(HttpExchange ex, String auth) throws IOException {
		// Only Basic auth is read here; WordPress itself needs a plugin for Basic auth and
		// otherwise goes by the login cookie and nonce.
		if (auth == null || !auth.startsWith("Basic ")) {
			send(ex, 401, error("json_not_logged_in", "You are not currently logged in."));
			return;
		}
		String[] login = new String(Base64.getDecoder().decode(auth.substring(6).trim()), UTF_8).split(":", 2);
		for (Map<String, Object> u : list("users")) {
			if (u.get("username").equals(login[0])) {
				if (login.length > 1 && u.get("password").equals(login[1])) {
					// No Location header is sent, whereas WordPress's redirect points to the
					// user's own URL; here only the body names the user.
					send(ex, 302, user(u));
				} else {
					send(ex, 403, error("incorrect_password", "密码不正确。"));
				}
				return;
			}
		}
		send(ex, 403, error("invalid_username", "无效用户名。"));
	}

	private Map<String, Object> post(Map<String, Object> p) {
		Map<String, Object> terms = map("category", ((List<?>) p.get("cats")).stream().map(c -> term((Integer) c)).collect(Collectors.toList()));
		List<?> tags = (List<?>) p.getOrDefault("tags", List.of());
		if (!tags.isEmpty()) {
			terms.put("post_tag", tags.stream().map(t -> tag((Integer) t)).collect(Collectors.toList()));
		}
		long comments = list("comments").stream().filter(c -> c.get("post").equals(p.get("ID"))).count();
		// Every post is reported as a published post, whereas WordPress gives each post its own
		// type and status.
		return map("ID", p.get("ID"), "title", p.get("title"), "type", "post", "status", "publish",
				"author", user(find("users", (Integer) p.get("author"))), "content", p.get("content"),
				"link", SITE + "/?p=" + p.get("ID"), "date", p.get("date"), "excerpt", p.getOrDefault("excerpt", p.get("content")),
				"comment_status", p.getOrDefault("comment_status", "open"), "featured_image", attachment((Integer) p.get("image")),
				"terms", terms, "comment_counts", map("total_comments", comments));
	}

	private Map<String, Object> term(int id) {
		List<Object> c = row("categories", id);
		int parent = (Integer) c.get(3);
		return map("ID", id, "name", c.get(1), "slug", c.get(2), "parent", parent == 0 ? null : term(parent), "count", count("cats", id));
	}

	private Map<String, Object> tag(int id) {
		List<Object> t = row("tags", id);
		return map("ID", id, "name", t.get(1), "slug", t.get(2), "parent", null, "count", count("tags", id));
	}

	private Map<String, Object> attachment(int id) {
		List<Object> m = row("media", id);
		String url = SITE + "/wp-content/uploads/" + m.get(2);
		ByteBuffer png;
		try {
			png = ByteBuffer.wrap(Files.readAllBytes(Paths.get(DIR + "uploads", (String) m.get(2))));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		Map<String, Object> size = map("url", url);
		// Width and height are read from the PNG header (big-endian ints at bytes 16 and 20,
		// inside IHDR), so every upload must be a PNG. Both sizes point to the full file, whereas
		// WordPress records the dimensions at upload and makes resized copies.
		return map("ID", id, "title", m.get(1), "source", url, "parent", m.get(3), "attachment_meta", map("width", png.getInt(16),
				"height", png.getInt(20), "file", m.get(2), "sizes", map("thumbnail", size, "medium", size)));
	}

	private Map<String, Object> comment(Map<String, Object> c) {
		// Every comment is top-level and approved here, whereas WordPress keeps each comment's
		// parent and moderation status.
		return map("ID", c.get("ID"), "post", c.get("post"), "content", c.get("content"), "status", "approved", "type", "comment",
				"parent", 0, "author", user(find("users", (Integer) c.get("author"))), "date", c.get("date"));
	}

	private static Map<String, Object> user(Map<String, Object> u) {
		// Every user gets the same avatar URL, whereas WordPress builds a Gravatar URL from each
		// user's e-mail.
		return map("ID", u.get("ID"), "username", u.get("username"), "name", u.get("nickname"), "nickname", u.get("nickname"),
				"avatar", SITE + "/wp-content/uploads/avatar.png", "description", u.get("description"));
	}

	/** Whether category c is root or lies under it; every category lies under 0. */
	private boolean under(int c, int root) {
		for (; c != 0; c = (Integer) row("categories", c).get(3)) {
			if (c == root) {
				return true;
			}
		}
		return root == 0;
	}

	private long count(String field, int id) {
		return list("posts").stream().filter(p -> ((List<?>) p.getOrDefault(field, List.of())).contains(id)).count();
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(String key) {
		return (List<Map<String, Object>>) data.get(key);
	}

	@SuppressWarnings("unchecked")
	private List<List<Object>> rows(String key) {
		return (List<List<Object>>) data.get(key);
	}

	private List<Object> row(String key, int id) {
		return rows(key).stream().filter(r -> r.get(0).equals(id)).findFirst().orElseThrow();
	}

	private Map<String, Object> find(String key, int id) {
		return list(key).stream().filter(m -> m.get("ID").equals(id)).findFirst().orElse(null);
	}

	private int nextId(String key) {
		return list(key).stream().mapToInt(m -> (Integer) m.get("ID")).max().orElse(0) + 1;
	}

	private static <T> List<T> page(List<T> all, Map<String, List<String>> q) {
		int per = one(q, "filter[posts_per_page]") == null ? 10 : Integer.parseInt(one(q, "filter[posts_per_page]"));
		int from = Math.min(all.size(), one(q, "filter[offset]") == null ? 0 : Integer.parseInt(one(q, "filter[offset]")));
		return all.subList(from, per < 0 ? all.size() : Math.min(all.size(), from + per));
	}

	private static String one(Map<String, List<String>> q, String key) {
		return q.containsKey(key) ? q.get(key).get(0) : null;
	}

	private static Map<String, List<String>> query(String raw) {
		Map<String, List<String>> q = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			q.computeIfAbsent(URLDecoder.decode(kv[0], UTF_8), k -> new ArrayList<>()).add(kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
		}
		return q;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> body(HttpExchange ex) throws IOException {
		return (Map<String, Object>) new Json(new String(ex.getRequestBody().readAllBytes(), UTF_8)).value();
	}

	private static List<Object> error(String code, String message) {
		return List.of(map("code", code, "message", message));
	}

	private static Map<String, Object> map(Object... pairs) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			m.put((String) pairs[i], pairs[i + 1]);
		}
		return m;
	}

	/** Sends JSON, a PNG (bytes) or, for null, no body. */
	private static void send(HttpExchange ex, int status, Object body) throws IOException {
		byte[] bytes = body instanceof byte[] ? (byte[]) body : body == null ? new byte[0] : write(body).getBytes(UTF_8);
		ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/png" : "application/json; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}

	private static String write(Object v) {
		if (v instanceof Map) {
			return ((Map<?, ?>) v).entrySet().stream().map(e -> quote(e.getKey()) + ":" + write(e.getValue()))
					.collect(Collectors.joining(",", "{", "}"));
		}
		if (v instanceof List) {
			return ((List<?>) v).stream().map(WordpressServer::write).collect(Collectors.joining(",", "[", "]"));
		}
		return v instanceof String ? quote(v) : String.valueOf(v);
	}

	private static String quote(Object s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toString().toCharArray()) {
			b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return b.append('"').toString();
	}

	/** Reads JSON into LinkedHashMap, ArrayList, String, Integer, Double, Boolean and null. */
	private static final class Json {
		private final String s;
		private int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			skip();
			char c = s.charAt(i);
			if (c == '{' || c == '[') {
				Map<String, Object> map = new LinkedHashMap<>();
				List<Object> list = new ArrayList<>();
				i++;
				skip();
				if (s.charAt(i) != (c == '{' ? '}' : ']')) {
					do {
						if (c == '{') {
							skip();
							String key = string();
							skip();
							i++; // ':'
							map.put(key, value());
						} else {
							list.add(value());
						}
						skip();
					} while (s.charAt(i++) == ',');
				} else {
					i++;
				}
				return c == '{' ? map : list;
			}
			if (c == '"') {
				return string();
			}
			int start = i;
			while (i < s.length() && "+-.eE0123456789truefalsn".indexOf(s.charAt(i)) >= 0) {
				i++;
			}
			String t = s.substring(start, i);
			return t.equals("null") ? null : t.equals("true") || t.equals("false") ? (Object) Boolean.valueOf(t)
					: t.matches("-?\\d+") ? (Object) Integer.valueOf(t) : Double.valueOf(t);
		}

		private String string() {
			StringBuilder b = new StringBuilder();
			i++;
			for (char c; (c = s.charAt(i++)) != '"';) {
				if (c == '\\') {
					c = s.charAt(i++);
					if (c == 'u') {
						c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
						i += 4;
					} else {
						c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
					}
				}
				b.append(c);
			}
			return b.toString();
		}

		private void skip() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
		}
	}
}
