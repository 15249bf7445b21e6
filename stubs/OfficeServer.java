/*
 * Stand-in for the office server that IVentas talks to (not part of this project): a small working
 * HTTP server for tries and tests, following ../shared/server-protocol.md. The MIDlet's JVM runs with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so its requests arrive here in proxy form; they are
 * dispatched on the script name, whatever the host. Downloads are the zone's files in the data folder;
 * orders, no-sale reports, route positions and closed days are kept in memory.
 *
 * Start: java stubs/OfficeServer.java PORT DATA_FOLDER
 * Data folder: <Z>.txt clients, <Z>C.txt debts, <Z>P.txt products, <Z>O.txt observations/reasons/tope,
 * pedidos.txt orders at start (NUMERO;SYS-FACTURA;FECHA;ORDER), mensajes.txt messages queued for the
 * seller (one a line; each goes out once, with the next order's answer).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfficeServer {

    static final Pattern ORDER = Pattern.compile("n([^p]+)((?:p[A-Z0-9]+c\\d+u\\d+d\\d+o[^pf]*)+)f(\\d+)m(\\d+)");
    static final Pattern LINE = Pattern.compile("p([A-Z0-9]+)c(\\d+)u(\\d+)d(\\d+)o([^pf]*)");

    static class Line {
        String code;
        int quantity;
        int unit;
        int price;
    }

    static class Order {
        int number;
        String sys;
        String factura;
        String date;
        String nit;
        List<Line> lines = new ArrayList<>();
        boolean cancelled;
    }

    final Path data;
    final List<Order> orders = new ArrayList<>();
    final Map<String, String> positions = new LinkedHashMap<>();
    final List<String> noSales = new ArrayList<>();
    final List<String> closedDays = new ArrayList<>();
    int messagesSent;
    String burstAnswer;
    long lastOrderAt;

    OfficeServer(Path data) throws IOException {
        this.data = data;
        Path seed = data.resolve("pedidos.txt");
        if (Files.exists(seed)) {
            for (String row : Files.readAllLines(seed)) {
                String[] f = row.trim().split(";", 4);
                if (f.length < 4) continue;
                Order o = parseOrder(f[3]);
                o.number = Integer.parseInt(f[0]);
                o.sys = f[1].substring(0, f[1].indexOf('-'));
                o.factura = f[1].substring(f[1].indexOf('-') + 1);
                o.date = f[2];
                orders.add(o);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        OfficeServer office = new OfficeServer(Path.of(args.length > 1 ? args[1] : "stubs/data"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", office::handle);
        server.start();
        System.out.println("office server stand-in on port " + args[0] + ", data " + office.data);
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String script = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String answer;
        synchronized (this) {
            answer = answer(script, q);
        }
        System.out.println("GET " + ex.getRequestURI() + " -> " + answer);
        byte[] body = answer.getBytes(StandardCharsets.ISO_8859_1);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(key, URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return q;
    }

    String answer(String script, Map<String, String> q) throws IOException {
        String zona = q.getOrDefault("zona", "");
        switch (script) {
            case "leerclientes.php":
                return zoneFile(zona.replace(".txt", ""), zona);
            case "leercartera.php":
                return zoneFile(zona.replace("C.txt", ""), zona);
            case "leerproductos.php":
                return zoneFile(zona, zona + "P.txt");
            case "leerotros.php":
                return zoneFile(zona, zona + "O.txt");
            case "leerpedido.php":
                return receiveOrder(q.getOrDefault("ped", ""));
            case "leernopedido.php":
                return receiveList(q.getOrDefault("ped", ""), 'z', noSales);
            case "leerenrutada.php":
                return receiveList(q.getOrDefault("ped", ""), 'e', null);
            case "terminarruta.php":
                if (!known(zona)) return "no";
                closedDays.add(zona + " " + LocalDate.now());
                System.out.println("day closed: zone " + zona);
                return "";
            case "leerpedidoonline2.php":
                return listOrders(q.getOrDefault("cli", ""));
            case "leerpedidoonline2i.php":
                return cancel(q.getOrDefault("nr", ""));
            case "modificarcantidad.php":
                return changeQuantity(q.getOrDefault("nro", ""), q.getOrDefault("pro", ""), q.getOrDefault("can", ""));
            default:
                return "er";
        }
    }

    boolean known(String zona) {
        return !zona.isEmpty() && Files.exists(data.resolve(zona + ".txt"));
    }

    String zoneFile(String zona, String file) throws IOException {
        if (!known(zona) || !Files.exists(data.resolve(file))) return "no";
        return Files.readString(data.resolve(file), StandardCharsets.ISO_8859_1).trim();
    }

    static Order parseOrder(String text) {
        Matcher m = ORDER.matcher(text);
        if (!m.matches()) return null;
        Order o = new Order();
        o.nit = m.group(1);
        Matcher l = LINE.matcher(m.group(2));
        while (l.find()) {
            Line line = new Line();
            line.code = l.group(1);
            line.quantity = Integer.parseInt(l.group(2));
            line.unit = Integer.parseInt(l.group(3));
            line.price = Integer.parseInt(l.group(4));
            o.lines.add(line);
        }
        return o;
    }

    String receiveOrder(String text) throws IOException {
        long now = System.currentTimeMillis();
        boolean sameSend = now - lastOrderAt < 2000;
        lastOrderAt = now;
        Order o = parseOrder(text);
        if (o == null) return "er";
        for (Line line : o.lines) {
            if (product(line.code) == null) return "er";
        }
        int next = 1;
        for (Order other : orders) next = Math.max(next, other.number + 1);
        o.number = next;
        o.sys = "0";
        o.factura = "0";
        o.date = LocalDate.now().toString();
        orders.add(o);
        System.out.println("order " + o.number + " received: " + text);
        if (!sameSend) burstAnswer = messages();
        return burstAnswer;
    }

    // Messages queued in mensajes.txt that have not gone out yet, as "z<N>;<TEXT>", or "" for none.
    String messages() throws IOException {
        Path file = data.resolve("mensajes.txt");
        if (!Files.exists(file)) return "";
        List<String> queued = new ArrayList<>();
        for (String row : Files.readAllLines(file)) {
            if (!row.trim().isEmpty()) queued.add(row.trim());
        }
        if (queued.size() <= messagesSent) return "";
        List<String> fresh = queued.subList(messagesSent, queued.size());
        messagesSent = queued.size();
        return "z" + fresh.size() + ";" + String.join("\n", fresh);
    }

    // "n<NIT><mark><VALUE>;" entries: no-sale reasons (mark z) or route positions (mark e).
    String receiveList(String text, char mark, List<String> into) {
        String[] entries = text.split(";");
        for (String entry : entries) {
            int at = entry.indexOf(mark);
            if (!entry.startsWith("n") || at < 2 || at == entry.length() - 1) return "er";
        }
        for (String entry : entries) {
            String nit = entry.substring(1, entry.indexOf(mark));
            String value = entry.substring(entry.indexOf(mark) + 1);
            if (into != null) into.add(nit + " " + value);
            else positions.put(nit, value);
            System.out.println((into != null ? "no-sale: " : "route position: ") + nit + " " + value);
        }
        return "";
    }

    // Product fields NOMBRE;CODIGO;MEDIDA|UNIDAD;MINIMOS;MAXIMOS;PESO;EXISTENCIA, from any zone's product file.
    String[] product(String code) throws IOException {
        try (var files = Files.list(data)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.getFileName().toString().endsWith("P.txt"))::iterator) {
                String text = Files.readString(file, StandardCharsets.ISO_8859_1);
                for (String record : text.split("[*>]")) {
                    String[] f = record.trim().split(";");
                    if (f.length == 7 && f[1].equals(code)) return f;
                }
            }
        }
        return null;
    }

    Order live(String number) {
        for (Order o : orders) {
            if (!o.cancelled && String.valueOf(o.number).equals(number)) return o;
        }
        return null;
    }

    String listOrders(String nit) throws IOException {
        List<Order> mine = new ArrayList<>();
        for (Order o : orders) {
            if (!o.cancelled && o.nit.equals(nit)) mine.add(0, o);
        }
        if (mine.isEmpty()) return "er";
        StringBuilder sb = new StringBuilder("z");
        for (Order o : mine.subList(0, Math.min(10, mine.size()))) {
            sb.append(o.number).append(',').append(o.sys).append('-').append(o.factura).append(',').append(o.date).append('*');
            for (Line line : o.lines) {
                String[] p = product(line.code);
                double peso = Double.parseDouble(p[5]) == 0 ? 1 : Double.parseDouble(p[5]);
                int medida = "KBU".indexOf(p[2].charAt(0));
                long subtotal = (long) Math.ceil(line.quantity * line.price * (line.unit == medida ? 1 : peso));
                sb.append(line.code).append(',').append(p[0]).append(',').append(line.quantity).append(',')
                        .append(p[6]).append(',').append(subtotal).append(':');
            }
            sb.append(';');
        }
        return sb.toString();
    }

    String cancel(String number) {
        Order o = live(number);
        if (o == null || !o.sys.equals("0")) return "er";
        o.cancelled = true;
        System.out.println("order " + number + " cancelled");
        return "z";
    }

    String changeQuantity(String number, String code, String quantity) throws IOException {
        Order o = live(number);
        if (o == null) return "znEL PEDIDO NO EXISTE O FUE ANULADO";
        if (!o.sys.equals("0")) return "znPEDIDO YA FACTURADO";
        Line found = null;
        for (Line line : o.lines) {
            if (line.code.equals(code)) found = line;
        }
        if (found == null) return "znEL PRODUCTO NO ESTA EN EL PEDIDO";
        int can;
        try {
            can = Integer.parseInt(quantity);
        } catch (NumberFormatException e) {
            can = 0;
        }
        if (can <= 0) return "znCANTIDAD NO VALIDA";
        int stock = Integer.parseInt(product(code)[6]);
        if (can > stock) return "znCANTIDAD SUPERA LA EXISTENCIA (" + stock + ")";
        found.quantity = can;
        System.out.println("order " + number + ": " + code + " quantity " + can);
        return "zg";
    }
}
