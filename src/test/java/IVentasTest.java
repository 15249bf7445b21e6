/*
 * Runs IVentas end to end through Phone. Each test starts from a fresh MIDlet, a fresh office
 * server process and a fresh copy of its data, then presses commands, picks list items and types
 * into fields as a user would. The helpers chain in the app's screen order: login leads to Menú,
 * download to Datos, route to Clientes and client to that client's menu, and each helper expects
 * the screen the previous one left. Checks read either the screen text as Phone.text renders it
 * (the title, then each item followed by a bar) or the lines the server prints for each request it
 * handles.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test a job of IVentas, run in MicroEmulator's headless host against the office-server stand-in. */
class IVentasTest {

    static final String ESQUINA = "TIENDA LA ESQUINA"; // Lunes, list L01, owes two invoices, has two orders
    static final String FRUVER = "FRUVER EL PORVENIR"; // Lunes, list L02, no orders

    Phone phone;

    /**
     * A new Phone for every test, so no orders, record stores or server state carry over from one
     * test to the next; the server reloads its seeded orders from the fresh data copy.
     */
    @BeforeEach
    void start() throws Exception {
        phone = new Phone();
    }

    @AfterEach
    void stop() throws Exception {
        // Stops the server process and any empty-answer server, then deletes the temporary data
        // copy, so a test that fails midway leaves no process behind.
        phone.close();
    }

    void login(String code) throws Exception {
        phone.type("Usuario", code);
        phone.press("Entrar");
    }

    void download(String code) throws Exception {
        login(code);
        // Waits for the menu first because pressing Entrar only queues the login; select casts the
        // current screen to a List and would fail on the login form.
        phone.screen("Menú");
        phone.select("Descargar Info.");
        // The download ends on a Datos screen whose OK leads back to the menu, where route then
        // waits.
        phone.screen("Datos");
        phone.press("OK");
    }

    void route(String day) throws Exception {
        phone.screen("Menú");
        phone.select("Ingresar");
        phone.screen("Ruta:");
        phone.select(day);
    }

    void client(String name) throws Exception {
        phone.screen("Clientes:");
        phone.select(name);
        // The client's menu is titled with the client's name, which is how screen recognizes it.
        phone.screen(name);
    }

    /** Logs in, downloads and opens a Monday client's menu. */
    void monday(String name) throws Exception {
        download("1001");
        route("Lunes");
        client(name);
    }

    /** From the client's menu, Pedido > Buscar Producto > letter > product, with quantity and price. */
    void product(String letter, String name, String quantity, String price) throws Exception {
        phone.select("Pedido");
        phone.screen("Pedido");
        phone.select("Buscar Producto");
        // The search first shows a list of letters; waiting on its text keeps the next select from
        // firing on the previous screen.
        phone.shows("Productos|A|B|C|");
        phone.select(letter);
        // The letter's list holds entries that begin with the product name and a semicolon; select
        // matches by that prefix.
        phone.shows(name + ";");
        phone.select(name);
        phone.screen(name);
        phone.type("Cantidad", quantity);
        // The price goes into the field labelled Opción 1; with 60 units at 1100 the order comes
        // to 60 × 1100 = 66000, shown by the app as 66.000.
        phone.type("Opción 1", price);
    }

    /** Sigui, Termi, Si, the delivery days and Envía: the order is sent. */
    void send() throws Exception {
        phone.press("Sigui");
        phone.screen("Pedido");
        termi();
    }

    /** Termi, Si, the delivery days and Envía. */
    void termi() throws Exception {
        phone.press("Termi");
        phone.alert("¿Esta seguro de terminar?");
        phone.press("Si");
        phone.screen("Entregar Dentro de:");
        // Marks, without firing, the option starting with 2 on the delivery form; Envía then sends
        // the order.
        phone.choose("2", true);
        phone.press("Envía");
    }

    /** A Monday client's order of 66.000 sent, back on the clients list. */
    void orderSent() throws Exception {
        monday(ESQUINA);
        product("A", "ARROZ DIANA 500G", "60", "1100");
        send();
        phone.alert("Datos enviados(1)");
        ok();
        // After the sent alert is closed, the app returns to the client list.
        phone.screen("Clientes:");
    }

    void report(String name) throws Exception {
        phone.press("Reportes");
        phone.screen("Reportes");
        phone.select(name);
    }

    /** OK on the alert shown, and the alert is gone. */
    void ok() throws Exception {
        // Keeps the alert object itself so the wait below can tell when a different screen
        // replaces it.
        Object alert = phone.current();
        phone.press("OK");
        // Compares objects, not text: when the next alert repeats the same words, as the Error en
        // el servidor alerts do, a text check would match the alert just closed.
        phone.until(() -> phone.current() != alert, "the alert to close");
    }

    @Test
    void logsInWithTheZoneCode() throws Exception {
        login("1001");
        phone.screen("Menú");
        // The menu holds exactly two entries after its title.
        assertEquals("Menú|Descargar Info.|Ingresar|", Phone.text(phone.current()));
    }

    @Test
    void downloadFilesTheOfficeData() throws Exception {
        download("1001");
        route("Lunes");
        phone.screen("Clientes:");
        // Each client line is the name, a semicolon and further fields; FRUVER follows ESQUINA
        // directly in the Lunes list.
        assertTrue(Phone.text(phone.current()).contains(ESQUINA + ";CALLE 10 5-20|0;CENTRO;L01;900100s1v5|" + FRUVER));
        // The server prints every request as GET with its URI, so this proves the otros file was
        // requested with the zone code.
        phone.received("leerotros.php?zona=1001");
    }

    @Test
    void browsesAWeekdaysRoute() throws Exception {
        download("1001");
        route("Martes");
        client("SUPERMERCADO ORIENTE");
        assertEquals("SUPERMERCADO ORIENTE|Pedido|Ver/Mod Pedido|No Hizo Pedido|Ultimo Pedido|", Phone.text(phone.current()));
        phone.press("Atrás");
        phone.screen("Clientes:");
        phone.press("Atrás");
        phone.screen("Ruta:");
        phone.select("Jueves");
        // Jueves has no clients in the downloaded data, so choosing it shows an alert instead of a
        // list.
        phone.alert("No Tiene Clientes o no\nLos ha descargado.");
    }

    @Test
    void showsAClientsDebts() throws Exception {
        monday(ESQUINA);
        phone.select("[x] Cartera");
        phone.screen("Cartera");
        // Each invoice entry gives its position out of the total, the invoice number and value,
        // then DV and the document and due dates.
        assertEquals("Cartera|1/2 FACTURA/VALOR\n      F001/1.250.000\nDV/FEC_DOC/FEC_VEN\n41/2026-10-01/2026-10-31\n|"
                + "2/2 FACTURA/VALOR\n      F002/350.000\nDV/FEC_DOC/FEC_VEN\n9/2026-11-02/2026-12-02\n|", Phone.text(phone.current()));
    }

    @Test
    void takesAndSendsAnOrder() throws Exception {
        monday(ESQUINA);
        product("A", "ARROZ DIANA 500G", "60", "1100");
        phone.press("Calcular");
        // Calcular puts the total on the form: 60 × 1100 = 66000.
        phone.shows("Tt:66.000");
        phone.press("Observación");
        phone.screen("Observaciones");
        // Chooses observation 1; the order text sent below carries o1-, where orders sent without
        // an observation carry o0.
        phone.choose("1;", true);
        phone.press("OK");
        phone.screen("ARROZ DIANA 500G");
        phone.press("Sigui");
        phone.screen("Pedido");
        phone.select("Resumen");
        phone.screen("Resumen");
        // C is the quantity, Pr the price and St the subtotal, 60 × 1.100 = 66.000.
        assertTrue(Phone.text(phone.current()).contains("C: 60 Pr: 1.100 St: 66.000"));
        phone.press("Atrás");
        phone.screen("Pedido");
        phone.select("Buscar Producto");
        phone.shows("Productos|A|B|C|");
        phone.select("A");
        phone.shows("ARROZ DIANA 500G;");
        // Backing out through the product list and the letter list returns to the order screen
        // without losing the line already taken.
        phone.press("Atrás");
        phone.shows("Productos|A|B|C|");
        phone.press("Atrás");
        phone.screen("Pedido");
        termi();
        phone.alert("Datos enviados(1)");
        // The server numbers a new order one above its highest, and its seeded orders are 101 and
        // 102, as Ver/Mod Pedido lists them, so this order is 103.
        phone.received("order 103 received: n900100s1v5pAR01c60u2d1100o1-f2m1");
    }

    @Test
    void reportsANoSale() throws Exception {
        monday(FRUVER);
        phone.select("No Hizo Pedido");
        phone.screen("No Hizo Pedido");
        // Choosing a reason sends the report at once; the server prints the client's code and the
        // reason number.
        phone.select("2;TIENE INVENTARIO");
        phone.alert("Datos enviados(1)");
        phone.received("no-sale: 900200s2v3 2");
    }

    @Test
    void reviewsAndEditsOrdersOnLine() throws Exception {
        monday(ESQUINA);
        phone.select("Ver/Mod Pedido");
        // Orders are listed newest first because the server puts each live order of the client
        // ahead of the earlier ones.
        phone.shows("Pedido|102|101|");
        phone.select("102");
        phone.screen("Detalle");
        // The detail line shows the product, Can the quantity, Dis the stock the server reports
        // and Vlr the subtotal it computes.
        assertEquals("Detalle|BA01. BANANO\nCan:5 Dis:500 Vlr:9000|", Phone.text(phone.current()));
        // From here every request gets status 200 and an empty body, which the app reports as a
        // server error while staying on the detail screen.
        phone.serverAnswersNothing();
        phone.select("BA01");
        phone.screen("BANANO");
        phone.type("Cantidad", "8");
        phone.press("Sigui");
        phone.alert("Error en el servidor.Intente de nuevo");
        ok();
        phone.screen("Detalle");
        // A new server process reloads orders from the data copy, so order 102 is live again with
        // its seeded quantity; its output is appended to the same log.
        phone.serverUp();
        phone.select("BA01");
        phone.screen("BANANO");
        phone.type("Cantidad", "8");
        phone.press("Sigui");
        phone.alert("Cantidad Actualizada");
        phone.received("order 102: BA01 quantity 8");
        ok();
        phone.screen("Detalle");
        phone.press("Atrás");
        phone.shows("Pedido|102|101|");
        phone.choose("102", true);
        // Anular acts on the order marked in the list.
        phone.press("Anular");
        phone.alert("Pedido Anulado");
        phone.received("order 102 cancelled");
        ok();
        // With empty answers again, both cancelling and reopening Ver/Mod Pedido end in the server
        // error.
        phone.serverAnswersNothing();
        phone.press("Anular");
        phone.alert("Error en el servidor.Intente de nuevo");
        ok();
        phone.screen(ESQUINA);
        phone.select("Ver/Mod Pedido");
        phone.alert("Error en el servidor.Intente de nuevo");
    }

    @Test
    void closesTheDayThenResendsTheLastOrder() throws Exception {
        orderSent();
        // Terminar is refused until the route has been sent (see
        // theDayClosesOnlyAfterTheRouteIsSent), so Enrutar is sent first.
        report("Enrutar");
        phone.screen("Enrutar");
        phone.press("Envía");
        phone.alert("Datos enviados(1)");
        ok();
        phone.screen("Clientes:");
        phone.press("Terminar");
        phone.alert("¿Esta seguro de terminar?");
        phone.press("Si");
        phone.alert("Proceso Completado");
        phone.received("day closed: zone 1001");
        ok();
        client(ESQUINA);
        phone.select("Ultimo Pedido");
        phone.screen("Ultimo Pedido");
        // Ultimo Pedido shows the last line sent, with quantity, price and subtotal, and an empty
        // N_Cantidad field for a new quantity.
        assertTrue(Phone.text(phone.current()).contains("ARROZ DIANA 500G\n|C: 60 Pr: 1.100 St: 66.000\n|N_Cantidad=|"));
        phone.type("N_Cantidad", "70");
        phone.press("Envía");
        phone.alert("Datos enviados(1)");
        // The resend goes out as a new order, 104 after orderSent's 103, with quantity 70 at the
        // same price and o0 because no observation was chosen.
        phone.received("order 104 received: n900100s1v5pAR01c70u2d1100o0-f2m1");
    }

    @Test
    void reports() throws Exception {
        orderSent();
        report("Enrutar");
        phone.screen("Enrutar");
        phone.type(ESQUINA + " -1", "3");
        phone.press("Enrutar");
        // Phone.text renders a text field as label=value, so this waits for position 3 beside the
        // client.
        phone.shows(ESQUINA + " -1=3");
        phone.press("Envía");
        phone.alert("Datos enviados(1)");
        phone.received("route position: 900100s1v5 3");
        ok();
        phone.screen("Clientes:");
        report("Total Ventas");
        phone.screen("Ventas");
        // Only the order from orderSent is counted: one order for 66.000.
        assertEquals("Ventas|Total Pedidos: 1\nTotal Vendido: $66.000|", Phone.text(phone.current()));
        phone.press("Atrás");
        phone.screen("Reportes");
        phone.select("Inventario");
        phone.shows("Productos|A|B|C|");
        phone.select("A");
        phone.screen("Inventario");
        assertEquals("Inventario|ARROZ DIANA 500G: 240\nATUN VAN CAMPS: 80\n|", Phone.text(phone.current()));
        phone.press("Atrás");
        phone.shows("Productos|A|B|C|");
        phone.press("Atrás");
        phone.screen("Reportes");
        phone.select("Presupuesto");
        phone.shows("Productos|A|B|C|");
        phone.select("C");
        phone.screen("Lista Precios");
        assertEquals("Lista Precios|CAFE SELLO ROJO: 8.500\nCEBOLLA CABEZONA: 1.100\n|", Phone.text(phone.current()));
    }

    @Test
    void resendsWhatIsPending() throws Exception {
        monday(ESQUINA);
        // With the server process stopped, nothing answers on the proxy port, so each send fails
        // with Datos no enviados and is kept on the phone.
        phone.serverDown();
        product("A", "ARROZ DIANA 500G", "60", "1100");
        send();
        phone.alert("Datos no enviados.");
        ok();
        // Three no-sale reports, two of them for FRUVER, each failing while the server is down.
        for (String[] noSale : new String[][] {{ESQUINA, "3;SIN DINERO"}, {FRUVER, "1;LOCAL CERRADO"}, {FRUVER, "2;TIENE INVENTARIO"}}) {
            client(noSale[0]);
            phone.select("No Hizo Pedido");
            phone.screen("No Hizo Pedido");
            phone.select(noSale[1]);
            phone.alert("Datos no enviados.");
            ok();
        }
        phone.serverUp();
        phone.screen("Clientes:");
        phone.press("Envía Pedido");
        phone.alert("Datos enviados(1)");
        // A restarted server reloads only the seeded orders 101 and 102, so the queued order
        // becomes 103; it carries o0 because no observation was chosen.
        phone.received("order 103 received: n900100s1v5pAR01c60u2d1100o0-f2m1");
        ok();
        phone.screen("Clientes:");
        phone.press("Envía Novedad");
        phone.alert("Datos enviados(1)");
        phone.received("leernopedido.php");
        // Requires exactly ESQUINA's reason 3 and FRUVER's reason 1 directly before the next GET
        // line, so FRUVER's later reason 2 is not among them; on failure the whole server log is
        // shown.
        assertTrue(phone.server.toString().contains("no-sale: 900100s1v5 3\nno-sale: 900200s2v3 1\nGET"), phone.server.toString());
    }

    @Test
    void loginChecksTheCode() throws Exception {
        // An empty code leads to the offline login screen with its warning.
        phone.press("Entrar");
        phone.screen("Iniciar Sesión Offline");
        assertEquals("Iniciar Sesión Offline|Debe Ingresar su Código|", Phone.text(phone.current()));
        phone.press("Atrás");
        phone.screen("IVentas");
        download("1001");
        phone.screen("Menú");
        // restart keeps the record stores, so zone 1001's downloaded data survives.
        phone.restart();
        login("2002");
        phone.screen("Alerta");
        assertTrue(Phone.text(phone.current()).contains("ESTA INGRESANDO OTRO CODIGO."));
        phone.press("No");
        phone.screen("IVentas");
        // The same code reaches the client list without downloading again.
        login("1001");
        route("Lunes");
        phone.screen("Clientes:");
        phone.restart();
        login("2002");
        phone.screen("Alerta");
        phone.press("Si");
        route("Lunes");
        // After accepting the other code, the Lunes route has no clients, so the stored data is no
        // longer used.
        phone.alert("No Tiene Clientes o no\nLos ha descargado.");
    }

    @Test
    void unknownZoneHasNoFiles() throws Exception {
        download("999");
        // Zone 999 has no 999.txt in the data copy, so the server answers no to every download
        // script and the alert lists each of the four files; alert returns the full text.
        assertEquals("CLIENTES: No existe archivo\nCARTERA: No existe archivo\nPRODUCTOS: No existe archivo\nOTROS: No existe archivo\n",
                phone.alert("No existe archivo"));
    }

    @Test
    void pricesMustStayWithinTheClientsList() throws Exception {
        monday(FRUVER);
        // FRUVER's list allows prices from 950 to 1300, so 2000 is over the maximum and 100
        // (below) is under the minimum; both Calcular and Sigui check the range.
        product("A", "ARROZ DIANA 500G", "10", "2000");
        phone.press("Calcular");
        phone.alert("Precio Máximo: 1300");
        ok();
        phone.type("Opción 1", "100");
        phone.press("Calcular");
        phone.alert("Precio Mínimo: 950");
        ok();
        phone.press("Sigui");
        phone.alert("Precio Mínimo: 950");
        ok();
        phone.type("Opción 1", "2000");
        phone.press("Sigui");
        phone.alert("Precio Máximo: 1300");
        ok();
        // With Cantidad emptied, Sigui passes without a price check.
        phone.type("Cantidad", "");
        phone.press("Sigui");
        phone.screen("Pedido");
        phone.press("Atrás");
        phone.screen(FRUVER);
        product("C", "CAFE SELLO ROJO", "1", "");
        phone.press("Calcular");
        // A product with no price is refused at Calcular.
        phone.alert("Falta el precio en el producto.");
    }

    @Test
    void anOrderUnderTheMinimumCanBeDropped() throws Exception {
        monday(ESQUINA);
        product("A", "ARROZ DIANA 500G", "10", "1100");
        phone.press("Sigui");
        phone.screen("Pedido");
        phone.press("Termi");
        // 10 × 1100 = 11000 is under 50000, so Termi asks before sending; No drops the order and
        // returns to the client's menu.
        phone.alert("Ped. menor a $50000\n¿Desea Continuar?");
        phone.press("No");
        phone.screen(ESQUINA);
        product("A", "ARROZ DIANA 500G", "60", "1100");
        send();
        phone.alert("Datos enviados(1)");
        ok();
        phone.screen("Clientes:");
        report("Total Ventas");
        phone.screen("Ventas");
        // Only the later 66.000 order counts; the dropped one is not in the total.
        assertEquals("Ventas|Total Pedidos: 1\nTotal Vendido: $66.000|", Phone.text(phone.current()));
    }

    @Test
    void sendingChecksThereIsSomethingToSend() throws Exception {
        download("1001");
        route("Lunes");
        phone.screen("Clientes:");
        phone.press("Envía Pedido");
        // Nothing is queued yet, so both send commands refuse without leaving the client list.
        phone.alert("No tiene datos a enviar.");
        ok();
        phone.screen("Clientes:");
        phone.press("Envía Novedad");
        phone.alert("No tiene datos a enviar.");
        ok();
        phone.screen("Clientes:");
    }

    @Test
    void theDayClosesOnlyAfterTheRouteIsSent() throws Exception {
        orderSent();
        phone.press("Terminar");
        phone.alert("Debe enviar la enrutada");
        // No terminarruta request reached the server.
        assertFalse(phone.server.toString().contains("terminarruta"));
    }

    @Test
    void onLineChangesAreRefusedWhereTheOfficeSaysSo() throws Exception {
        monday(ESQUINA);
        phone.select("Ver/Mod Pedido");
        phone.shows("Pedido|102|101|");
        phone.select("102");
        phone.screen("Detalle");
        phone.select("BA01");
        phone.screen("BANANO");
        phone.type("Cantidad", "600");
        phone.press("Sigui");
        // 600 exceeds the stock of 500, so the server refuses the change and the alert carries its
        // message.
        phone.alert("CANTIDAD SUPERA LA EXISTENCIA (500)");
        ok();
        phone.screen("Detalle");
        phone.press("Atrás");
        phone.shows("Pedido|102|101|");
        phone.select("101");
        phone.shows("AR01. ARROZ DIANA 500G");
        phone.select("AR01");
        // Order 101 is already invoiced, so its lines cannot be changed.
        phone.alert("Pedido ya generado como factura.");
        ok();
        phone.press("Atrás");
        phone.shows("Pedido|102|101|");
        phone.choose("101", true);
        phone.press("Anular");
        phone.alert("Pedido ya generado como factura.");
        // No request reached the server's cancel script, so the app refused this cancellation
        // itself.
        assertFalse(phone.server.toString().contains("leerpedidoonline2i"));
        ok();
        phone.screen("Detalle");
        phone.press("Atrás");
        phone.shows("Pedido|102|101|");
        phone.press("Atrás");
        phone.screen(ESQUINA);
        phone.press("Atrás");
        client(FRUVER);
        phone.select("Ver/Mod Pedido");
        // FRUVER has no live orders, so the server answers er and the app shows No hay datos.
        phone.alert("No hay datos");
    }

    @Test
    void aQueuedOfficeMessageComesWithTheOrdersAnswer() throws Exception {
        // Phone leaves mensajes.txt out of its copy; copying it in queues one office message,
        // which the server reads when the next order arrives.
        Files.copy(java.nio.file.Paths.get("stubs/data/mensajes.txt"), phone.data.resolve("mensajes.txt"));
        monday(ESQUINA);
        product("A", "ARROZ DIANA 500G", "60", "1100");
        send();
        // The queued message is counted in the sent alert, and closing the alert opens the
        // Mensajes screen.
        phone.alert("Datos enviados(1)\nTiene 1 mensaje(s)");
        ok();
        phone.screen("Mensajes");
        assertEquals("Mensajes|RECUERDE COBRAR LA FACTURA F001 ANTES DEL VIERNES|", Phone.text(phone.current()));
    }
}
