import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/** Drives IVentas in MicroEmulator's headless host as a user does, against the office-server stand-in. */
class Phone implements AutoCloseable {

    final Path data;
    final StringBuffer server = new StringBuffer();
    private final int port;
    private Process stub;
    private HttpServer blank;
    private MIDlet midlet;
    private Display display;

    /** A fresh stand-in on a free port, over a copy of stubs/data less its queued messages, and a fresh MIDlet. */
    Phone() throws Exception {
        data = Files.createTempDirectory("iventas");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/data"))) {
            for (Path file : files) {
                // mensajes.txt is left out so that no order answer carries a message unless a test
                // copies the file in.
                if (!file.getFileName().toString().equals("mensajes.txt")) Files.copy(file, data.resolve(file.getFileName()));
            }
        }
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        serverUp();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        startMIDlet();
    }

    /** Starts the MIDlet in a new headless host; the host keeps record stores in memory. */
    private void startMIDlet() throws Exception {
        // Cleared so that the wait below sees the new instance, not the one a restart replaces.
        MIDletBridge.setCurrentMIDlet(null);
        Headless.main(new String[] {"--usesystemclassloader", "--logCallLocation", "false", "IVentas"});
        until(() -> MIDletBridge.getCurrentMIDlet() instanceof IVentas, "the MIDlet to start");
        midlet = MIDletBridge.getCurrentMIDlet();
        display = Display.getDisplay(midlet);
        screen("IVentas");
    }

    /** Closes the app and starts it again, as a user does on the phone, which keeps its record stores. */
    void restart() throws Exception {
        // Taken before the new host starts with its own empty stores, and set back afterwards so
        // IVentas finds what it saved.
        RecordStoreManager stores = MIDletBridge.getRecordStoreManager();
        startMIDlet();
        ((Common) MIDletBridge.getMicroEmulator()).setRecordStoreManager(stores);
    }

    void serverUp() throws Exception {
        if (blank != null) blank.stop(0);
        stub = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/OfficeServer.java", String.valueOf(port), data.toString()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(stub.getInputStream()));
        String first = out.readLine();
        if (first == null || !first.startsWith("office server")) throw new IllegalStateException("stand-in: " + first);
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null; ) server.append(line).append('\n');
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    void serverDown() throws InterruptedException {
        stub.destroy();
        // Waiting for the exit frees the port before serverAnswersNothing binds it.
        stub.waitFor();
    }

    /** Stops the stand-in; every request on its port then gets status 200 and an empty body. */
    void serverAnswersNothing() throws Exception {
        serverDown();
        blank = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        blank.createContext("/", exchange -> {
            // Length -1 sends no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        blank.start();
    }

    @Override
    public void close() throws IOException {
        stub.destroy();
        if (blank != null) blank.stop(0);
        try (DirectoryStream<Path> files = Files.newDirectoryStream(data)) {
            for (Path file : files) Files.delete(file);
        }
        Files.delete(data);
    }

    void until(BooleanSupplier condition, String what) throws InterruptedException {
        // Polls every 20 ms for up to 15 s; the failure message shows the screen current at that
        // moment.
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited for " + what + "; screen: " + text(display == null ? null : display.getCurrent()));
            }
        }
    }

    Displayable current() {
        return display.getCurrent();
    }

    /** Waits until the screen with this title is shown. */
    Displayable screen(String title) throws InterruptedException {
        // Alerts are left out so that an alert carrying the same title is not taken for the
        // screen.
        until(() -> current() != null && title.equals(current().getTitle()) && !(current() instanceof Alert), "screen " + title);
        return current();
    }

    /** Waits until a screen, not an alert, shows this text. */
    void shows(String part) throws InterruptedException {
        until(() -> !(current() instanceof Alert) && text(current()).contains(part), "a screen showing " + part);
    }

    /** Waits until an alert whose text holds this part is shown; returns its text. */
    String alert(String part) throws InterruptedException {
        until(() -> current() instanceof Alert && ((Alert) current()).getString().contains(part), "alert " + part);
        return ((Alert) current()).getString();
    }

    /** Waits until the stand-in has printed this. */
    void received(String part) throws InterruptedException {
        until(() -> server.toString().contains(part), "the stand-in to receive " + part + " in:\n" + server);
    }

    void type(String label, String value) {
        Form form = (Form) current();
        for (int i = 0; i < form.size(); i++) {
            if (form.get(i) instanceof TextField && label.equals(form.get(i).getLabel())) {
                ((TextField) form.get(i)).setString(value);
                return;
            }
        }
        throw new AssertionError("no field " + label + " on " + text(form));
    }

    /** Selects the current list's item that starts with this, as a user does on an implicit list. */
    void select(String start) throws InterruptedException {
        List list = (List) current();
        // The first item starting with the text wins, so "Pedido" picks Pedido and not Ver/Mod
        // Pedido.
        list.setSelectedIndex(index(list, start), true);
        fire(List.SELECT_COMMAND);
    }

    /** Marks a choice on the current multiple or exclusive list, or on the current form's choice group. */
    void choose(String start, boolean on) {
        Choice choice = current() instanceof List ? (List) current() : null;
        // A screen that is not a list is taken as a form, and its first choice group is used.
        for (int i = 0; choice == null && i < ((Form) current()).size(); i++) {
            if (((Form) current()).get(i) instanceof ChoiceGroup) choice = (ChoiceGroup) ((Form) current()).get(i);
        }
        choice.setSelectedIndex(index(choice, start), on);
    }

    private int index(Choice choice, String start) {
        for (int i = 0; i < choice.size(); i++) {
            if (choice.getString(i).startsWith(start)) return i;
        }
        throw new AssertionError("no choice " + start + " on " + text(current()));
    }

    /** Presses the command with this label on the current screen. */
    void press(String label) throws Exception {
        // MIDP has no public getter for a screen's commands, so MicroEmulator's own method is
        // called.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object command : (Vector<?>) commands.invoke(current())) {
            if (((Command) command).getLabel().equals(label)) {
                fire((Command) command);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + text(current()));
    }

    private void fire(Command command) throws InterruptedException {
        Displayable on = current();
        CountDownLatch done = new CountDownLatch(1);
        // Runs the listener in the display's serial queue, as the emulator does for a key press,
        // and blocks until it returns.
        display.callSerially(() -> {
            MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(command, on);
            done.countDown();
        });
        done.await();
        CountDownLatch shown = new CountDownLatch(1); // the screens the command set are shown before this runs
        display.callSerially(shown::countDown);
        shown.await();
    }

    /** The text a user reads on the screen. */
    static String text(Displayable d) {
        if (d == null) return "(none)";
        // A form titled T with an empty text field labelled N_Cantidad gives "T|N_Cantidad=|"; a
        // list gives its title and then every item, each followed by "|".
        StringBuilder sb = new StringBuilder(d.getTitle() + "|");
        if (d instanceof Alert) sb.append(((Alert) d).getString());
        if (d instanceof List) {
            for (int i = 0; i < ((List) d).size(); i++) sb.append(((List) d).getString(i)).append('|');
        }
        if (d instanceof Form) {
            for (int i = 0; i < ((Form) d).size(); i++) {
                Item item = ((Form) d).get(i);
                sb.append(item.getLabel() == null ? "" : item.getLabel());
                if (item instanceof StringItem) sb.append(((StringItem) item).getText());
                if (item instanceof TextField) sb.append('=').append(((TextField) item).getString());
                sb.append('|');
            }
        }
        return sb.toString();
    }
}
