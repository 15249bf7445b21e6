/*
 * Runs a mobile sales-order client as one MIDlet. It logs a user code into a record store and
 * downloads clients, products, balances and other data over HTTP into record stores named by key.
 * The user then walks a weekday route of clients, builds orders kept as two parallel strings,
 * records non-purchases, reorders the route and sends it all back with GET requests. Navigation is
 * driven by commandAction, which compares the source screen and command against fields and calls
 * the screen-building methods. Network work runs on the inner Runnable classes: they call the
 * testGET family and then read the shared flags validarpedido, validardescarga and mensajes and
 * the counters contadorp2 and contadorp3 to choose the alert to show. Store reads go through
 * myRms, whose str array and tamano2 value are left behind by the last open and read, so each
 * check of them has to follow the open it depends on.
 */
import java.util.Date;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

public class IVentas extends MIDlet implements CommandListener {

	/**
	 * Name of the record store whose clients verruta last loaded into list3; verruta compares it
	 * against the requested name to decide whether list3 must be rebuilt or can be shown again as
	 * it is.
	 */
	public String nombre = null;
	private Display display;
	/**
	 * Record-store helper shared by every method and by the background threads; its str array
	 * holds the records read by the last readRecords call and tamano2 is checked after each open
	 * to tell empty stores from filled ones.
	 */
	private Rms myRms = new Rms();
	/**
	 * Login store: iniciarsesion rewrites it with the user field and then the password field, and
	 * validarzona reads str[1] back from it as the zone.
	 */
	static final String REC_STORE = "clave1";
	/**
	 * Holds the zone of the last user who logged in; validarzona compares it with the current zone
	 * to detect a different user code.
	 */
	static final String CLAVES2 ="ventas2";
	static final String TAMANO = "tamano";
	static final String LP = "letras";
	static final String INF="inf";
	static final String INF2="inf2";
	/**
	 * Zone read from the login store; it is appended to every download, send and end-of-route URL,
	 * so it must be set by validarzona before any of those run.
	 */
	private String zona;
	private TextField clave;
	private TextField consecutivo;
	/**
	 * Weekday route list; in commandAction its selected index picks which client store verruta
	 * loads.
	 */
	private List list;
	/**
	 * Form for changing the quantity of one line of an order fetched online; its canform and
	 * codform fields feed the quantity-update request.
	 */
	private Form detalleform;
	private TextField canform;
	private TextField codform;

	/**
	 * Client list of the chosen route day; many flows advance its selection by one after an alert,
	 * so the user lands on the next client.
	 */
	private List list3;
	/**
	 * Per-client menu built by pedidos; its index picks new order, online edit, non-purchase, last
	 * order or balance.
	 */
	private List list4;
	/**
	 * Product list of one product store, filled by seleccion; choosing an entry opens the product
	 * form through tomapedido.
	 */
	private List list5;
	/**
	 * Unit choice on the product form; siguiente maps its selected text to the unit digit written
	 * into the order line.
	 */
	private ChoiceGroup groups;
	/**
	 * Quantity field on the product form; when an existing line is edited tomapedido prefills it
	 * with the stored quantity.
	 */
	private TextField can1;
	
	private Form pedido;
	private TextField codigo1;
	/**
	 * Main menu after login; index 0 opens the download checklist and index 1 opens the weekday
	 * list.
	 */
	private List screen;
	private List list7;
	/**
	 * Download checklist; each selected index triggers one download in GaugeUpdater2, and the ok
	 * handler requires at least one to be selected.
	 */
	private List desc;
	/**
	 * Multiple-choice list of observation codes; siguiente reads its selections only while
	 * validarobservacion is true.
	 */
	private List observacion;
	/**
	 * Text item that shows stock, maximum price and computed total on the product form; calcular
	 * rewrites it with the new total.
	 */
	private StringItem exis;
	private StringItem pa2;
	private StringItem cod2;
	/**
	 * Message text on the messages form; GaugeUpdater3 fills it with server messages, so fmensajes
	 * must have created it before any order is sent.
	 */
	private StringItem pmensajes2;
	/**
	 * Progress label on the send screens; the testGETII and testGETIV methods relabel it after
	 * each successful request, so a send screen must create it before the thread starts.
	 */
	private StringItem contadorp;
	private TextField total;
	private TextField cod;

	/**
	 * Maximum price for the client's price list, taken from the product record; an empty value
	 * blocks both calcular and siguiente.
	 */
	private TextField max;
	/**
	 * Optional price typed by the user; when filled it must lie between minimo and the maximum,
	 * otherwise the maximum price is used.
	 */
	private TextField precio;
	/**
	 * Progress bar for downloads and online queries; testGET adds one per stored record and the
	 * threads fill it before showing the result.
	 */
	private Gauge gauge2;
	private Gauge gauge3;
	private Gauge gauge4;
	private Gauge gauge5;

	private Form cod1;
	private Form pmensajes;
	private Form screen3;
	private Form menu;
	private Form pa;
	private Form productos;
	private Form inventario;
	private Form res;
	private Form screengauge2;
	private Form screengauge3;
	private Form screengauge4;
	private Form screengauge5;
	private Form enruta2;
	private Form enrutar;

	/**
	 * One numeric field per routed client, prefilled with its stored position; calcularenr
	 * compares each against nenru to find the one the user changed.
	 */
	private TextField[] enrutarrz;
	

	/**
	 * Commands are matched by identity in commandAction, so several commands labelled alike are
	 * still separate objects with separate handlers.
	 */
	private Command exitCommand;

	private Command infok;
	private Command pa3;
	private Command pa4;
	private Command informes;
	private Command enviard;
	private Command enruta;
	private Command enviard2;
	private Command enviard3;
	private Command terminar4;
	private Command terminarsi;
	private Command terminarno;
	private Command cmdreportes;
	private List reportes;

	private Command ok;
	private Command okobservacion;
	private Command okmensajes2;
	private Command okmensajes;
	private Command okcod;
	private Command nocod;
	private Command okalert;
	private Command okruta;
	private Command okregre;
	private Command opciones;
	private Command calcularenr;
	private Command enviarenr;
	private Command atrasd;
	private Command terminar;
	private Command peatras;
	private Command continuarsi;
	private Command continuarno;
	private Command siguientepedido;
	private Command observacion1;
	private Command peterminar;
	private Command siguiente;
	private Command calcular;
	private Command enviarmod;
	private Command enviarult;
	private Command logeo;
	private Command alertsi;
	private Command alertno;
	private Command atrasres;
	private Command atrasres2;
	private Command atrasnov;
	private Command atrastotal;
	private Command atras;
	private Command atrasf;
	private Command atras2;
	private Command atras3;
	private Command atras4;
	private Command atrasped;
	private Command atraspedido;
	private Command atrasdetalle;
	private Command anular;
	private Command atrascantidad;
	private Command atrasrep;
	private Command atrasinv;
	private Command atrasinv2;
	private Command atrasenr;
	private Command atrasl;
	private Command sigreportes;
	private Command sigreportes2;
	private Command sigreportes3;
	private Command atrasreportes;
	private Command atrasreportes2;
	private Command atrasreportes3;
	
	private List pe;
	private List termi;
	private List abc1;
	private List abc2;
	private List abc3;
	private List numeroped;
	private List numeroped2;
	private List detalleped;
	private List detalleped2;
	
	private List letrasreportes;
	private List letrasreportes2;
	private List letrasreportes3;
	
	String idproon="";
	/**
	 * Invoice marker of the selected online order; "0" allows editing and cancelling, any other
	 * value shows the already-invoiced alert.
	 */
	private String facturasys;
	private TextField valorenruta;
	private ChoiceGroup eliminado;

	/**
	 * Minimum order total read from store "w" when an order is finished; totals below it ask the
	 * user to confirm.
	 */
	int tope = 0;
	int vlrx;
	String vlrxx;
	String vlrxm;
	/**
	 * The three counters below drive the send loops: contadorp2 is the number of items to send and
	 * contadorp3 the number sent, and the loops stop as soon as the two are equal.
	 */
	int glo;
	String igo;
	int contadorp2;
    int contadorp3;
    int contadorp4;
	
	
	int total2;
	/**
	 * Conversion factor of the current product; it multiplies the price when the chosen unit
	 * differs from the product's base unit, and tomapedido turns a stored 0 into 1.
	 */
	Double peso;
	Double c2;
	Double c3;
	String medida;
	/**
	 * Client identifier taken from the end of the client entry; it forms store names such as
	 * nit+"c", nit+"p" and nit+"u" and is sent inside each order.
	 */
	String nit;
	/**
	 * Client name of the selected entry; enviard writes it into the route entry added for a new
	 * client.
	 */
	String rz;
	Math abso;
	/**
	 * Minimum unit price for the client's price list, parsed by tomapedido; if no list entry
	 * matches, the value from the previous product stays.
	 */
	int minimo;
	
	int lisa;
	
	/**
	 * Name of the product on the product form; it locates the product's entry in derecha when a
	 * line is replaced.
	 */
	String pro;
	/**
	 * URL handed from commandAction to the background threads, which read it after they start.
	 */
	String url;
	String urlcart;
	/**
	 * Price list code of the selected client; it is compared with the first three characters of
	 * each price entry.
	 */
	String lista_precio = "";
	
	/**
	 * Encoded lines of the order being built, each as "p" code "c" quantity "u" unit digit "d"
	 * unit price "o" observations; for example "p12c3u2d1500o0-".
	 */
	String izquierda ="";
	/**
	 * Display half of the current order, one "name|total," entry per line in the same order as
	 * izquierda, for example "Queso|4500.0,".
	 */
	String derecha ="";
	/**
	 * Encoded line of the product being edited when it is already in izquierda; siguiente looks
	 * for this exact text to replace the line in place.
	 */
	String cadena = "";
	
	/**
	 * Order number parsed by modificarpedido for each online order; the last one parsed stays
	 * here.
	 */
	String numeropedido = "";

	
	// LETRAS 
	String []letras;

	
	int cantidadto =0;
	/**
	 * Running total of the current order; siguiente adds each line, tomapedido subtracts the old
	 * total of a line being edited, and enviard adds the sum to the sales report and resets it.
	 */
	double totalto =0;

	/**
	 * Discount percentage of the selected client; the order summary subtracts ceil(total *
	 * descuento / 100).
	 */
	double descuento =0;
	/**
	 * Formatted text shared between screens: d holds the stock shown on the product form, e the
	 * formatted maximum price and f the formatted line total.
	 */
	String d ="";
	String e ="";
	String f = "0";
	
	// DESCARGAS
	String controldescargas = "";
	/**
	 * Set by the testGET family: true only when the last request got HTTP 200 and was read; the
	 * threads use it to tell a signal problem from a server answer.
	 */
	private boolean validarpedido = false;
	/**
	 * Download flag from testGET; GaugeUpdater2 checks it after all downloads, so it reflects the
	 * last download that ran.
	 */
	private boolean validardescarga = true;
	/**
	 * True while an observation list built by observacion is pending; siguiente reads the
	 * selections and then clears it.
	 */
	private boolean validarobservacion = false;
	/**
	 * Guard against sending the same order twice: enviard sets it, and GaugeUpdater3 and
	 * GaugeUpdater8 clear it when they finish.
	 */
	private boolean validarenvio = false;

    /**
     * Trimmed body of the last successful response; the threads read its first characters as a
     * status code.
     */
    String mensajes = "";
    Player player;
    String dateter = "";
    /**
     * Up to ten online orders parsed by modificarpedido: the product detail text and the matching
     * invoice marker, indexed like numeroped.
     */
    String []contenidopedido;
    String []contenidosys;
	/**
	 * Raw product lines of the selected online order, indexed like detalleped, so a selected row
	 * can be parsed again for editing.
	 */
	String []contenidodetalle;
	static final String Tp ="kedidos";
	static final String Tnc ="nokedidos";
	static final String Tp2 ="kedidos2";
	static final String enr ="enrutamiento";
	static final String enr2 ="enrutamiento2";
	/**
	 * Data per route field in enrutamiento: nenru the stored position, nenru2 the client name,
	 * nenru3 the client segment used to find the entry again.
	 */
	String []nenru;
	String []nenru2;
	String []nenru3;
	
	// CREACION DE VECTORES
	String []nit2;
	/**
	 * Ten-slot arrays filled when stored orders are loaded for editing: the first index is the
	 * order, the second the product line, up to fifty per order.
	 */
	String []pedidoant;
	String [][]pro2;
	/**
	 * Single string listing each editable line as "order,line;", for example "0,0;0,1;1,0;", read
	 * back by the enviarult and enviarmod handlers.
	 */
	String []posiciones;
	/**
	 * New-quantity fields per line; an empty field keeps the old quantity held in cant3.
	 */
	private TextField [][]cant2;
	String [][]cant3;
	String [][]uni2;
	String [][]din2;
	String [][]obs2;
	String []fec2;
	String[] derecha4;
	
	private Date tiempo3;
	
	// CONTADORES
	int pos;
	/**
	 * Counters of the parsing loops: posenr counts route fields, pos the line inside an order,
	 * pos2 the order, acu4 the product-name page shown and acu5 the last page index.
	 */
	int posenr;
	int pos2;
	int pos3;
    int acu4;
    int acu5;

	/**
	 * Builds every Command once so commandAction can compare them by identity; screens are created
	 * later by the methods that show them.
	 */
	public IVentas() {

		// Display used by every screen change, including those made from the background threads.
		this.display = Display.getDisplay(this);

		// COMANDOS
		this.observacion1 = new Command("Observación", Command.EXIT, 1);
		// The command type and priority only steer where the device places each command; the
		// handler is chosen by the object identity alone.
		this.enviard = new Command("Envía", Command.CANCEL, 3);
		this.enruta = new Command("Enrut", Command.CANCEL, 3);
		this.enviard2 = new Command("Envía Pedido", Command.SCREEN, 3);
		this.enviard3 = new Command("Envía Novedad", Command.SCREEN, 3);
		this.terminar4 = new Command("Terminar", Command.SCREEN, 3);
		this.cmdreportes = new Command("Reportes", Command.SCREEN, 1);
		this.informes = new Command("Informe", Command.SCREEN, 4);
		this.infok = new Command("OK", Command.BACK, 1);
		this.terminarsi = new Command("Si", Command.CANCEL, 2);
		this.terminarno = new Command("No", Command.SCREEN, 3);
		this.okcod = new Command("Si", Command.CANCEL, 2);
		this.nocod = new Command("No", Command.SCREEN, 3);
		this.calcularenr = new Command("Enrutar", Command.SCREEN, 1);
		this.enviarenr = new Command("Envía", Command.SCREEN, 2);
		this.atrasd = new Command("Atrás", Command.BACK, 0);
		this.atrasped = new Command("Atrás", Command.BACK, 0);
		this.atrasenr = new Command("Atrás", Command.BACK, 0);
		this.atrasrep = new Command("Atrás", Command.BACK, 0);
		this.atrasinv = new Command("Atrás", Command.BACK, 0);
		this.atrasinv2 = new Command("Atrás", Command.BACK, 0);
		this.peatras = new Command("Atrás", Command.CANCEL, 3);
		this.peterminar = new Command("Termi", Command.BACK, 1);
		this.continuarsi = new Command("SI", Command.SCREEN, 1);
		this.continuarno = new Command("No", Command.SCREEN, 2);
		this.siguientepedido = new Command("Sigui", Command.SCREEN, 0);
		this.alertsi = new Command("Si", Command.CANCEL, 2);
		this.alertno = new Command("No", Command.SCREEN, 3);
		this.atrasl = new Command("Atrás", Command.BACK, 0);
		this.atraspedido = new Command("Atrás", Command.BACK, 0);
		this.atrasdetalle = new Command("Atrás", Command.BACK, 0);
		this.anular = new Command("Anular", Command.SCREEN, 3);
		this.atrascantidad = new Command("Atrás", Command.BACK, 0);
		this.sigreportes = new Command("Sigui", Command.BACK, 0);
		this.sigreportes2 = new Command("Sigui", Command.BACK, 0);
		this.sigreportes3 = new Command("Sigui", Command.BACK, 0);
		this.atrasreportes = new Command("Atrás", Command.EXIT, 0);
		this.atrasreportes2 = new Command("Atrás", Command.EXIT, 0);
		this.atrasreportes3 = new Command("Atrás", Command.EXIT, 0);
		this.exitCommand = new Command("Salir", Command.EXIT, 1);
		this.terminar = new Command("Atrás", Command.EXIT, 1);
		this.atrasres = new Command("Atrás", Command.BACK, 1);
		this.atrasres2 = new Command("Atrás", Command.BACK, 0);
		this.atrasnov = new Command("Atrás", Command.BACK, 0);
		this.enviarmod = new Command("Envía", Command.EXIT, 0);
		this.enviarult = new Command("Envía", Command.EXIT, 0);
		this.atras = new Command("Atrás", Command.BACK, 1);
		this.atrasf = new Command("Atrás", Command.BACK, 1);
		this.atrastotal = new Command("Atrás", Command.BACK, 1);
		this.atras2 = new Command("Atrás", Command.BACK, 1);
		this.atras4 = new Command("Atrás", Command.BACK, 1);
		this.calcular = new Command("Calcular", Command.EXIT, 1);
		this.siguiente = new Command("Sigui", Command.BACK, 1);
		this.logeo = new Command("Entrar", Command.BACK, 1);
		this.okmensajes2 = new Command("_", Command.CANCEL, 1);
		this.okmensajes = new Command("OK", Command.SCREEN, 3);
		this.atras3 = new Command("Atrás", Command.SCREEN, 2);
		this.opciones = new Command("Sigui", Command.BACK, 0);
		this.ok = new Command("OK", Command.CANCEL, 1);
		this.okobservacion = new Command("OK", Command.BACK, 1);
		this.okalert = new Command("OK", Command.BACK, 1);
		this.okruta = new Command("Atrás", Command.OK, 1);
		this.pa3 = new Command("Envía", Command.CANCEL, 3);
		this.pa4 = new Command("Envía", Command.CANCEL, 3);
	}
	
	/**
	 * Plays the bundled MIDI resource as a new-message chime; an earlier player is closed first so
	 * only one stays open, and any failure is shown as an error alert instead of being thrown.
	 */
	public void playSecuencia() {
		try {
			 if (player != null) player.close();
			 player = Manager.createPlayer(getClass().getResourceAsStream("/Message.mid"), "audio/midi");
			 player.stop();
			 player.start();
		} catch (Exception e) {
			 Alert errorAlert = new Alert("Error", "No se pudo reproducir el sonido.",
					                                                         null, AlertType.ERROR);
			 errorAlert.setTimeout(Alert.FOREVER);
			 display.setCurrent(errorAlert);
		}
	}
	
	/**
	 * Turns the online-order response in mensajes into the numeroped list. Each order ends in ';'
	 * and reads "number,marker-invoice,...*details"; for example "15,0-7,x*A1,Queso,2,5,7000:;"
	 * lists 15 with marker "0" and keeps the text after '*' as its details.
	 */
	public void modificarpedido() {

		    // Both arrays have ten slots, so the response is expected to carry at most ten orders.
		    contenidopedido = new String [10];
		    contenidosys = new String [10];
		    numeroped = new List("Pedido", List.IMPLICIT);
		    String s = "";
		    // Drops the leading status character; GaugeUpdateronline2 calls this method only when
		    // mensajes starts with "z".
		    String pedidos = mensajes.substring(1);
		    numeropedido = "";
		    String r = "";
		    int i = 0;
		    int pos4 = 0;
		    int tamano = 0;
		    StringBuffer buffer = new StringBuffer();
		    // Characters pile up in buffer until a ';'; text after the last ';' is never turned
		    // into an order.
		    for(int count=0; count<pedidos.length(); count++){
		     if(pedidos.charAt(count)!=(';')){
		    	tamano++; 
		        buffer.append(pedidos.charAt(count));
				 }else{
				     r = buffer.toString();
				     System.out.println("CONTENIDO "+r);
				     // The order number is everything before the first comma of the part before
				     // '*'; the marker is the text between the first comma and the next one, cut
				     // at its '-'.
				     numeropedido = r.substring(0, r.indexOf("*"));
				     String resto = numeropedido.substring(numeropedido.indexOf(",")+1);
				     String factura = resto.substring(0, resto.indexOf(","));
				     /*********** FACTURA SYS ************/
				     facturasys = factura.substring(0,factura.indexOf("-"));
				     String numerofactura = factura.substring(factura.indexOf("-")+1);
				     /************************************/
				     numeropedido = numeropedido.substring(0, numeropedido.indexOf(","));
				     numeroped.append(numeropedido, null);  
				     contenidopedido[i] = r.substring(r.indexOf("*")+1);
				     contenidosys[i] = facturasys;
				     i++;
				     // tamano counts the characters appended since the last ';', so this delete
				     // empties the buffer for the next order.
				     buffer.delete(pos4, tamano);
				     tamano = 0;
				 }
		     }

		     numeroped.addCommand(anular);
		     numeroped.addCommand(atrasdetalle);
		     numeroped.setCommandListener(this);
		     display.setCurrent(numeroped);
	     
		
		    
	    }
	
	
	
	/**
	 * Stores the login and moves on to the zone check; the password field starts as "1" in
	 * startApp and is not placed on the login form, so the check mainly depends on the user code
	 * being filled in.
	 */
	public void iniciarsesion() {
      
		if(!clave.getString().equals("")&&!consecutivo.getString().equals("")){
		  // Deleting before writing leaves exactly two records in this order, which validarzona
		  // relies on when it reads str[1].
		  myRms.deleteRecord(REC_STORE);	  
		  myRms.openRecStore(REC_STORE);
		  myRms.writeRecord(consecutivo.getString());
		  myRms.writeRecord(clave.getString());
		  myRms.cerrarRecStore();
		  validarzona();
		}else{
		 screen3 = new Form("Iniciar Sesión Offline");
		 screen3.append(new StringItem("Debe Ingresar su Código", ""));
		 screen3.setCommandListener(this);
		 screen3.addCommand(atras2);
		 display.setCurrent(screen3);
	  }
    }
	
	/**
	 * Builds the route-ordering form from store "enrutamiento", whose entries read "z" name "n"
	 * client "e" position ";". It keeps each stored position in nenru so calcularenr can tell
	 * which field the user changed.
	 */
	public void enrutamiento() {
        enrutar = new Form("Enrutar");
        // Room for one hundred routed clients; the arrays are indexed by posenr.
        enrutarrz = new TextField[100];
        nenru = new String[100];
        nenru2 = new String[100];
        nenru3 = new String[100];
        
		posenr = 0;
		String fc= "";
		
		// ************************  ENRUTAMIENTO  	*******************************
		
        
    	 myRms.openRecStore(enr);
    	  // An empty store shows the no-routed-clients alert instead of the form.
    	  if(myRms.tamano2!=0){
	     myRms.readRecords();
	     String f3 = myRms.str[0];
	     String fc2 ="";
	     int pos4 = 0;
	     int tamano = 0;
	     StringBuffer buffer = new StringBuffer();
	     for(int count=0; count<f3.length(); count++){
	     if(f3.charAt(count)!=(';')){
	    	tamano++; 
	        buffer.append(f3.charAt(count));
	    }else{
	     fc2 = buffer.toString();
	     System.out.println("CONTENIDO "+fc2);
	     // Fields are cut at the first 'z', 'n' and 'e' of the entry: for "zABCn12s4ve3" the name
	     // is "ABC", the client segment "12s4v", the label adds the text between its 's' and 'v'
	     // ("4"), and the position is "3".
	     String a1 = fc2.substring(fc2.indexOf('z')+1, fc2.indexOf('n'));
	     String a2 = fc2.substring(fc2.indexOf('n')+1, fc2.indexOf('e'));
	     String a4 = a2.substring(a2.indexOf('s')+1,a2.indexOf('v'));
	     String a3 = fc2.substring(fc2.indexOf('e')+1);
	     // The field takes at most three digits and starts with the stored position, so an
	     // unchanged field equals its nenru entry.
	     enrutarrz[posenr] = new TextField(a1+" -"+a4, a3, 3, TextField.NUMERIC);
	     nenru[posenr] = a3;
	     nenru2[posenr] =a1; 
	     nenru3[posenr] =a2; 
	     enrutar.append(enrutarrz[posenr]);
		 posenr++;
		 // Clears the buffer by the counted length so the next entry starts empty.
		 buffer.delete(pos4, tamano);
		 tamano = 0;
	    }
       }
    }else{
    	
    	 Alert informacion = new  Alert("Información","No tiene clientes enrutados", null, null);
    	 informacion.setType(AlertType.INFO);
    	 informacion.setTimeout(Alert.FOREVER);
    	 informacion.addCommand(okalert);
    	 display.setCurrent(informacion);
    	
    }
      myRms.cerrarRecStore();
      
      enrutar.addCommand(calcularenr);
      enrutar.addCommand(enviarenr);
      enrutar.addCommand(atrasenr);
      enrutar.setCommandListener(this);
      // The form is shown only when at least one entry was parsed; otherwise the alert above, or
      // the previous screen, stays.
      if (posenr > 0)
  	  display.setCurrent(enrutar);
        
    
	}
	
	/**
	 * Shows page acu4 of the product-store names in letras for the stock report; the entries on a
	 * page are comma-terminated.
	 */
	public void letrasreports3() {
		String p2 ="";
		letrasreportes3 = new List("Productos", List.IMPLICIT);
		p2  = letras[acu4];
		// An empty page exists when the number of names is a multiple of five; landing on it wraps
		// back to the first page.
		if(p2.equals("")){
			acu4 = 0;
			p2  = letras[acu4];
		}
		String s= "";
	     int pos4 = 0;
	     int tamano = 0;
	     StringBuffer buffer = new StringBuffer();
	     // Only names followed by a comma are added, which matches how the pages are built in
	     // commandAction.
	     for(int count=0; count<p2.length(); count++){
	      if(p2.charAt(count)!=(',')){
	    	tamano++; 
	        buffer.append(p2.charAt(count));
			 }else{
				 s = buffer.toString();
				 letrasreportes3.append(s, null);
				 buffer.delete(pos4, tamano);
				 tamano = 0;
			 }
	     }

		letrasreportes3.addCommand(sigreportes3);
		letrasreportes3.addCommand(atrasreportes3);
		letrasreportes3.setCommandListener(this);
		display.setCurrent(letrasreportes3);   
		
	}
	
	/**
	 * Same paging as letrasreports3, but for choosing a product store while taking an order;
	 * selecting a name calls seleccion.
	 */
	public void letrasreports2() {
		String p2 ="";
		letrasreportes2 = new List("Productos", List.IMPLICIT);
		p2  = letras[acu4];
		if(p2.equals("")){
			acu4 = 0;
			p2  = letras[acu4];
		}
		String s= "";
	     int pos4 = 0;
	     int tamano = 0;
	     StringBuffer buffer = new StringBuffer();
	     for(int count=0; count<p2.length(); count++){
	      if(p2.charAt(count)!=(',')){
	    	tamano++; 
	        buffer.append(p2.charAt(count));
			 }else{
				 s = buffer.toString();
				 // Skips empty names so a stray comma does not add a blank row.
				 if(!s.equals("")){
				   letrasreportes2.append(s, null);
				  }
				 buffer.delete(pos4, tamano);
				 tamano = 0;
			 }
	     }

		letrasreportes2.addCommand(sigreportes2);
		letrasreportes2.addCommand(atrasreportes2);
		letrasreportes2.setCommandListener(this);
		display.setCurrent(letrasreportes2);   
		
	}
	
	/**
	 * Same paging for the price-list report; the handler for this list prices each product with
	 * the client's lista_precio.
	 */
	public void letrasreports() {
		String p2 ="";
		letrasreportes = new List("Productos", List.IMPLICIT);
		p2  = letras[acu4];
		if(p2.equals("")){
			acu4 = 0;
			p2  = letras[acu4];
		}
		String s= "";
	     int pos4 = 0;
	     int tamano = 0;
	     StringBuffer buffer = new StringBuffer();
	     for(int count=0; count<p2.length(); count++){
	      if(p2.charAt(count)!=(',')){
	    	tamano++; 
	        buffer.append(p2.charAt(count));
			 }else{
				 s = buffer.toString();
				 letrasreportes.append(s, null);
				 buffer.delete(pos4, tamano);
				 tamano = 0;
			 }
	     }

		letrasreportes.addCommand(sigreportes);
		letrasreportes.addCommand(atrasreportes);
		letrasreportes.setCommandListener(this);
		display.setCurrent(letrasreportes);   
		
	}

    /**
     * Main menu shown after a login is accepted; "Ingresar" is preselected so the usual choice
     * needs one key press.
     */
    public void screen() {
	   screen = new List("Menú", List.IMPLICIT);
 	   screen.append("Descargar Info.", null);
 	   screen.append("Ingresar", null);
 	   screen.setSelectedIndex(1, true);
       screen.setCommandListener(this);
       display.setCurrent(screen);
    }
	
    /**
     * Reads the zone and compares it with the zone stored by the last login. The first login
     * records it, the same zone goes to the menu, and a different zone asks whether to wipe the
     * previous user's data.
     */
    public void validarzona() {
          myRms.openRecStore(REC_STORE);
		  myRms.readRecords();
		  this.zona = myRms.str[1];
		  myRms.cerrarRecStore();
		  // Opening and closing the store sets tamano2, which the next check reads.
		  myRms.openRecStore(CLAVES2);
		  myRms.cerrarRecStore();
		  if(myRms.tamano2==0){
			  myRms.openRecStore(CLAVES2);
			  System.out.println("AQUI "+zona);
		      myRms.writeRecord(zona);
			  myRms.cerrarRecStore();
			  screen();
		  }else{
			  myRms.openRecStore(CLAVES2);
	    	  myRms.readRecords();
	    	  myRms.cerrarRecStore();
	    	  String zona2 = "";
	    	  zona2 = myRms.str[0];
	    	  System.out.println("Zona "+zona+" Zona2"+zona2);
	    	  // A different zone shows the warning with okcod, which deletes the other stores, and
	    	  // nocod, which returns to login.
	    	  if(!zona2.equals(zona)){
	    		  cod1 = new Form("Alerta");
	        	  cod2 = new StringItem("", "ESTA INGRESANDO OTRO CODIGO.\nSI CONTINUA TODA LA INFORMACION "+
				                                "DEL ANTERIOR CODIGO SERA ELIMINADA."+"\n"+"¿DESEA CONTINUAR?");
	        	  cod1.addCommand(okcod);
	        	  cod1.addCommand(nocod);
	        	  cod1.append(cod2);
	    		  display.setCurrent(cod1);
	    		  cod1.setCommandListener(this);
	    	  }else{
	          screen();
	   }
  }
	}
    
    /**
     * Weekday route picker; its index maps to a client store in commandAction, and atrasd goes
     * back to the main menu.
     */
    public void rutero() {
    	list = new List("Ruta:", List.IMPLICIT);
    	list.append("Lunes", null);
    	list.append("Martes", null);
    	list.append("Miercoles", null);
    	list.append("Jueves", null);
    	list.append("Viernes", null);
    	list.append("Sábado", null);
    	list.addCommand(atrasd);
    	display.setCurrent(list);
    	list.setCommandListener(this);    	
    }
    
    /**
     * Creates the messages form and its empty text item; GaugeUpdater3 fills that item, so this
     * has to run before any order is sent, and verruta calls it on each route load.
     */
    public void fmensajes() {
   	 pmensajes = new Form("Mensajes");
   	 pmensajes.addCommand(okmensajes2);
   	 pmensajes.addCommand(okmensajes);
   	 pmensajes2 = new StringItem("", "");
   	 pmensajes.append(pmensajes2);
   	 pmensajes.setCommandListener(this);
   	 display.setCurrent(pmensajes);
    }

		/**
		 * Loads the client list of one route store. Entries end in '*' and are trimmed before
		 * being listed, and the client menu then parses each entry in pedidos.
		 */
		public void verruta(String nombre1)
		{
					// Shows the messages form first so pmensajes2 exists; the list or alert set
					// below replaces it on screen.
					fmensajes();
					int v=0;
	// Callers pass string literals, which Java interns, so choosing the same day again finds the
	// same reference and shows the list already built.
	if(nombre != nombre1)
		{
			myRms.openRecStore(nombre1);
			myRms.cerrarRecStore();	
				
	// The store is opened once only to set tamano2, then again to read it.
	if( myRms.tamano2 !=0)
	{	
				nombre=nombre1;
				myRms.openRecStore(nombre); 
				myRms.readRecords();
				myRms.cerrarRecStore();
						
list3 = new List("Clientes:", List.IMPLICIT);
		String str = myRms.str[0]; 
		int x1=0;
 		int x2=0; 
 		StringBuffer sb = new StringBuffer();
		String recString;
				
		// Each '*' closes one client entry; text after the last '*' is not listed.
		for (int i = 0; i < str.length(); i++){
		 
		 if( str.charAt(i) != '*' )
		{
		x2++;	
		sb.append(str.charAt(i)); 
		}
		else  {
		 recString = sb.toString();
		 list3.append(recString.trim(),null);
		 sb.delete(x1,x2);
		 x2 = 0;  // reset x2
		   } // fin del else		
		   
		}	            
		
            // Route commands: back to weekdays, reports, send orders, send non-purchases and end
            // the route.
            list3.addCommand(atras4);
            list3.addCommand(cmdreportes);
            list3.addCommand(enviard2);
            list3.addCommand(enviard3);
            list3.addCommand(terminar4);
          	display.setCurrent(list3);							
	}
	else
	{
		Alert pantalla = new Alert("Informaci\u00f3n", "No Tiene Clientes o no\nLos ha descargado.", null, null);
		pantalla.setType(AlertType.INFO);
		pantalla.setTimeout(Alert.FOREVER);
		pantalla.addCommand(okalert);
		display.setCurrent(pantalla);	
	}
				
					
					
		}
		else
		{
			display.setCurrent(list3);			
		}	
		list3.setCommandListener(this);
		}
		/**
		 * Lists the products of the store chosen on the paging list; entries end in '*' and are
		 * kept whole because tomapedido parses their fields.
		 */
		public void seleccion(String nombre1)
		{
		 list5 = new List("Productos", List.IMPLICIT);		
		 myRms.openRecStore(nombre1); 
		 myRms.readRecords();
		 myRms.cerrarRecStore();
		 
		String str = myRms.str[0]; // cojo el contenido
		int x1=0;
 		int x2=0; 
 		StringBuffer sb = new StringBuffer();
		String recString;
				
	for (int i = 0; i < str.length(); i++) {
		
		 if( str.charAt(i) != '*' ){
			x2++;	
			sb.append(str.charAt(i));
			
		}
		else { 

			 recString = sb.toString();				
			 list5.append(recString,null);
			 sb.delete(x1,x2);
		 x2 = 0;  // reset x2
		   } // fin del else
		   
	}	            
	
	list5.addCommand(atrasl);
	display.setCurrent(list5);						
					
	list5.setCommandListener(this);
				
		}
	
		/**
		 * Order menu for the selected client: index 0 browses products and index 1 shows a summary
		 * of the current order.
		 */
		public void pedidox()
		{
			 pe= new List("Pedido",List.IMPLICIT);
			 pe.append("Buscar Producto", null);
			 pe.append("Resumen", null);
			 pe.addCommand(peatras);
			 display.setCurrent(pe);
			
			pe.setCommandListener(this);	
		}
	
		/**
		 * Shows the open invoices of the selected client from store nit+"c", one item per entry.
		 * Entries end in '/' and the text after the last '/' is shown as a header next to the
		 * entry count.
		 */
		public void cartera()
		{
			    String recList;
			
			   Form carteras = new Form("Cartera");
			   
			    // The store stays open while it is read and is closed once at the end of the
			    // method.
			    myRms.openRecStore(nit+"c");
			   
			    if(myRms.tamano2!=0)
			   {
			   myRms.readRecords();
				String str = myRms.str[0];
                int e = str.lastIndexOf('/');
                String str2 = str.substring(e+1);
				int x1=0;	 		  		 		
				int x2=0; 
				int x3=0;
		 		StringBuffer sb = new StringBuffer();			
		       // Entries are counted in x3 as they close, so each item starts with its position,
		       // for example "2/…" for the second invoice.
		       for (int i = 0; i < str.length(); i++)
		       {
		    	   if( str.charAt(i) != '/' ){
						x2++;	
						sb.append(str.charAt(i));
						
					}
					else { 
						x3++;  	 
						 recList = sb.toString();	
						 sb.delete(x1,x2);
						 x2 = 0;
						 
						 // Fields are cut at ';': for "A;B;C;1234567;9" the invoice is "A", the
						 // two date fields "B" and "C", the value "1234567" and the last field
						 // "9".
						 int r = recList.indexOf(';');
						 String a = recList.substring(0,r);
						 String b = recList.substring(r+1);
						 r = b.indexOf(';');
						 String c = b.substring(0,r);
						 b = b.substring(r+1);
						 r = b.indexOf(';');
						 String d = b.substring(0,r);
						 String f = b.substring(r+1,b.lastIndexOf(';'));
						 r = b.lastIndexOf(';');
						 String m = b.substring(r+1);
							// Groups thousands with dots: "1234567" becomes "1.234.567" and "4500"
							// becomes "4.500"; values of three digits or fewer stay as they are,
							// and values over nine digits keep the extra digits in the first
							// group.
							if(f.length()>3)
								{
									if(f.length()>6)
									{
									int aa =f.length();
									int bb1 = aa-3;
									String m2 = f.substring(bb1,aa);
									aa = bb1;
									bb1 = bb1-3;
									String n = f.substring(bb1,aa);
									f = f.substring(0,bb1);
									f = f +"."+n+"."+m2;
									}
									else
									{				
								int aa =f.length();
								int bb = aa-3;
								String m3 = f.substring(bb,aa);
								f = f.substring(0,bb);
								f = f +"."+m3;
									}
							}
				
        carteras.append(new StringItem("", Integer.toString(x3)+"/"+str2+" FACTURA/VALOR"+"\n"+"      "+a+"/"+f+"\nDV/FEC_DOC/FEC_VEN\n"+m+"/"+c+"/"+d+"\n"));

					 				
						   } // fin del else					
		   }	            
		     carteras.addCommand(atrasf);
			 display.setCurrent(carteras);
			 carteras.setCommandListener(this);	            
			   }        		  
			   else {				
					Alert pantalla = new Alert("Informaci\u00f3n", "Este cliente no se encuentra en cartera", null, null);
					pantalla.setType(AlertType.INFO);
					pantalla.setTimeout(Alert.FOREVER);
					pantalla.addCommand(okalert);
					display.setCurrent(pantalla);			
					
				} 
			   myRms.cerrarRecStore();
		}
		
		/**
		 * Lists the non-purchase reasons from store "n", one per '*'-terminated entry; the list7
		 * handler records the selected reason for the client.
		 */
		public void nopedido()
		{
			myRms.openRecStore("n");
			if(myRms.tamano2!=0)
			{
			myRms.readRecords();
			list7 = new List("No Hizo Pedido", List.IMPLICIT);
			String str = myRms.str[0]; 
			int x1=0;
				int x2=0; 
				StringBuffer sb = new StringBuffer();
			String recString;
			            
			for (int i = 0; i < str.length(); i++)
			{
					 
					if( str.charAt(i) != '*' )
					{
					x2++;	
					sb.append(str.charAt(i));
					
				 }
	
	
					else  
					{
						 recString = sb.toString();
						 list7.append(recString,null);
						 sb.delete(x1,x2);
						 x2 = 0;  // reset x2
						   } // fin del else		
						   
						} 	        
						            
						            
				list7.addCommand(atrasnov);
			    list7.setCommandListener(this);
				display.setCurrent(list7);							
						 
			}
			else
			{
				Alert pantalla = new Alert("Informaci\u00f3n", "No hay datos", null, null);
				pantalla.setType(AlertType.INFO);
				pantalla.setTimeout(Alert.FOREVER);
				pantalla.addCommand(okalert);
				display.setCurrent(pantalla);	
			}
			myRms.cerrarRecStore();
		}

		/**
		 * Sends one GET and records the outcome in the shared state. The counter juggling is what
		 * stops the send loops: contadorp3 is set to contadorp2 up front and restored plus one
		 * only on HTTP 200. With contadorp2=3 and contadorp3=1, success leaves 2 and failure
		 * leaves 3, which ends the loop.
		 */
		public void testGETII (String sURL) throws IOException {
			validarpedido=false;
			int v = contadorp3;
			contadorp3 = contadorp2;
			mensajes = "";
			HttpConnection hc = null;
			   InputStream inputStream  = null;
			   OutputStream outputStream = null;
			   final StringBuffer sb = new StringBuffer();
				   int returncode = 0;
				   System.out.println(sURL);
					   
			   try { 
				   
				   //Open Connection...:		   
				   hc = (HttpConnection) Connector.open(sURL);
				   
				   
				   
				   //Set the request method to "GET"...
				   hc.setRequestMethod(HttpConnection.GET);
				  
				   
				   
				   returncode = hc.getResponseCode();
				   // Only HTTP 200 counts as success; any other status or exception leaves
				   // validarpedido false and the counters equal.
				   if (returncode == HttpConnection.HTTP_OK) 
				   {
					   inputStream = hc.openDataInputStream();
					   int ch ;
					   while ((ch = inputStream.read()) != -1) 
					   {
						   sb.append ((char)ch);
					   }
					   String m = sb.toString().trim();
					   if(!m.equals(""))
					   {
						   mensajes = m;
					   }
					   else
					   {mensajes = "";}
					   // An empty body still counts as success; the threads read an empty mensajes
					   // as accepted.
					   validarpedido = true;
					   contadorp3=v;
					   contadorp3++;
					   // contadorp must already exist; each send screen creates it before starting
					   // its thread.
					   contadorp.setLabel("Pedidos: " +  Integer.toString(contadorp2)+"\n"+"Enviados: "+ Integer.toString(contadorp3));
					   
				   }
				   else
				   {
					   validarpedido = false;
					   contadorp3=contadorp2;
				   }
				   
			   }
			   catch (Exception e) 
			   {
				   System.out.println(e);
				   validarpedido = false;
				   contadorp3=contadorp2;
			   }
			   finally {
				   
				   if (inputStream != null)
					   inputStream.close();
				   
				   if (outputStream != null)
					   outputStream.close();
				   
				   if (hc != null)
					   hc.close();
			   }
		  }

		/**
		 * Same request and counter logic as testGETII, labelling the progress as data;
		 * GaugeUpdater6 uses it for the end-of-route call.
		 */
		public void testGETIV (String sURL) throws IOException {
			validarpedido=false;
			int v = contadorp3;
			contadorp3 = contadorp2;
			mensajes = "";
			HttpConnection hc = null;
			   InputStream inputStream  = null;
			   OutputStream outputStream = null;
			   final StringBuffer sb = new StringBuffer();
				   int returncode = 0;
				   System.out.println(sURL);
					   
			   try { 
				   
				   //Open Connection...:		   
				   hc = (HttpConnection) Connector.open(sURL);
				   
				   
				   
				   //Set the request method to "GET"...
				   hc.setRequestMethod(HttpConnection.GET);
				  
				   
				   
				   returncode = hc.getResponseCode();
				   if (returncode == HttpConnection.HTTP_OK) 
				   {
					   inputStream = hc.openDataInputStream();
					   int ch ;
					   while ((ch = inputStream.read()) != -1) 
					   {
						   sb.append ((char)ch);
					   }
					   String m = sb.toString().trim();
					   if(!m.equals(""))
					   {
						   mensajes = m;
					   }
					   else
					   {mensajes = "";}
					   validarpedido = true;
					   contadorp3=v;
					   contadorp3++;
					   contadorp.setLabel("Datos: " +  Integer.toString(contadorp2)+"\n"+"Enviados: "+ Integer.toString(contadorp3));
					   
				   }
				   else
				   {
					   validarpedido = false;
					   contadorp3=contadorp2;
				   }
				   
			   }
			   catch (Exception e) 
			   {
				   System.out.println(e);
				   validarpedido = false;
				   contadorp3=contadorp2;
			   }
			   finally {
				   
				   if (inputStream != null)
					   inputStream.close();
				   
				   if (outputStream != null)
					   outputStream.close();
				   
				   if (hc != null)
					   hc.close();
			   }
		  }

		
		/**
		 * Opens the product form for the selected entry, read as
		 * "name;code;unit|unit;minimums;maximums;factor;stock". If the code is already in
		 * izquierda, the stored quantity, unit, price and observations are loaded and the line's
		 * old total is subtracted, so saving it again does not count it twice.
		 */
		public void tomapedido()
		{
		 	   
		String str = list5.getString(list5.getSelectedIndex()); // cojo el contenido
			// Entries without ';' open nothing; the list stays as it is.
			if( str.indexOf(';') != -1 )//sino tiene punto y coma no adelante nada mas del if
			{
				String cod1 = "";
				String tipo1 = "";
				String leti = "";
				String leti2 = "";
				String maxp = ""; 
				String leti4 = "";
				cadena="";
				pro="";
				medida="";
				String leti5 = "";
				String leti6 = "";
				String leti7 = "";
				
				    int rs =0; 
				 	rs = str.indexOf(';')+1;
				 	String mx = str;
				 	int r = mx.indexOf(';');
				 	// The first field is the product name; it titles the form and is kept in pro
				 	// to find the line in derecha later.
				 	String aux1 = mx.substring(0,r);
				 	pro = aux1;
				 	productos = new Form(aux1);
				 	mx = mx.substring(rs);
				 	r = mx.indexOf(';')+1;
				 	String aux = mx;
				 	System.out.println("aux" +" "+aux);
				 	aux1 = aux.substring(0,aux.indexOf(';'));
			 	     // A match means the product is already in the current order, so its stored
			 	     // values become the defaults.
			 	     if(izquierda.indexOf(aux1) != -1)
				 	{  
				 	 System.out.println("cont" +" "+aux1);
				 	 // Skips the code and the 'c' that follows it. For izquierda "p12c3u2d1500o0-"
				 	 // and code "12" this gives "3u2d1500o0-": quantity "3", unit digit "2", price
				 	 // "1500", observations "0-".
				 	 String cod2 = izquierda.substring(izquierda.indexOf(aux1)+aux1.length()+1);
				 	 System.out.println("cod2"+" "+cod2);
				 	  int pu = cod2.indexOf('u');
				 	  String val = cod2.substring(pu+1,pu+2);
				 	  tipo1 = val;
				 	 int pd = cod2.indexOf('d');
				 	  int po = cod2.indexOf('o');
				 	  val = cod2.substring(pd+1,po);
				 	  leti = val;
				 	  po = cod2.indexOf('o');
				 	  int pg = cod2.indexOf('-');
				 	  val = cod2.substring(po+1,pg+1);
				 	  leti2 = val;
				 	  val = cod2.substring(0,cod2.indexOf('u'));
				 	  cod1 = val;
				 	  System.out.println("cod2"+" "+cod1);
				 	System.out.println("observ" +" "+leti2);
				 	// Rebuilds the exact stored text of the line so siguiente can find and replace
				 	// it.
				 	cadena = "p"+aux1+"c"+cod1+"u"+tipo1+"d"+leti+"o"+leti2;	 
		
				 	// Reads the old total after the product name and '|' up to the next comma, for
				 	// example 4500.0 from "Queso|4500.0,", and removes it from totalto.
				 	String cod4 = derecha.substring(derecha.indexOf(productos.getTitle())+productos.getTitle().length()+1);
				 	String aux2 = cod4.substring(0,cod4.indexOf(","));
				 	double  f1 = Double.parseDouble(aux2);
				 	 totalto-=f1;
				     	  	  
				    }					   
						   
				    // Shows the product code read-only; siguiente writes this value into the order
				    // line.
				    cod = new TextField("C\u00f3digo",aux1, 8, TextField.UNEDITABLE);
				     	 
		 	mx = mx.substring(r);
		 	r = mx.indexOf(';')+1;
		 	String mx1 = mx;
		 	aux1 = mx1.substring(0,mx1.indexOf(';'));
		 	String mx2 = aux1;
		 	
		 	// The text before '|' is the product's base unit: K gives "KIL", U gives "UNI",
		 	// anything else gets "AN" appended, for example B gives "BAN". A chosen unit different
		 	// from this applies the factor in peso.
		 	aux1 = mx2.substring(0,mx2.indexOf('|'));
		 	String unidad = mx2.substring(mx2.indexOf('|')+1);
			 	if(aux1.equals("K"))
			 	{
			 		medida  = aux1+"IL";
			 	}else if(aux1.equals("U"))
			 	{
			 		medida  = aux1+"NI";
			 	}
			 	else
			 		medida  = aux1+"AN";
		 	
		 	// When the line is edited, its stored unit digit decides which option comes first, so
		 	// the earlier choice is preselected; the digits match siguiente's mapping, 0 for KIL
		 	// and 1 for BAN.
		 	if(!tipo1.equals(""))
		 	{
		 		if(tipo1.equals("2"))
		 		{
		 			if(unidad.equals("B"))
		 			{
		 				String[] datos = {"UNI","BAN"};
		 				groups = new ChoiceGroup("Medida", ChoiceGroup.EXCLUSIVE, datos, null);
		 			}
		 			else
		 			{
		 				String[] datos = {"UNI","KIL"};
		 				groups = new ChoiceGroup("Medida", ChoiceGroup.EXCLUSIVE, datos, null);
		 			}
		 		}
		 		else if(tipo1.equals("0"))
		 		{
		 			String[] datos = {"KIL","UNI"};
	 				groups = new ChoiceGroup("Medida", ChoiceGroup.EXCLUSIVE, datos, null);
		 		}
		 		else
		 		{
		 			String[] datos = {"BAN","UNI"};
	 				groups = new ChoiceGroup("Medida", ChoiceGroup.EXCLUSIVE, datos, null);

		 		}
		 	}
		 	else
		 	{
		 		// For a new line, the unit after '|' comes first and UNI or KIL is offered as the
		 		// other option.
		 		if(unidad.equals("U"))
		 		{
		 			String[] datos = {unidad+"NI","KIL"};
		 			groups = new ChoiceGroup("Medida", ChoiceGroup.EXCLUSIVE, datos, null);
		 		}
		 		else if(unidad.equals("K"))
		 		{
		 			String[] datos = {unidad+"IL","UNI"};
		 			groups = new ChoiceGroup("Medida", ChoiceGroup.EXCLUSIVE, datos, null);
		 		}
		 		else
		 		{
		 			String[] datos = {unidad+"AN","UNI"};
		 			groups = new ChoiceGroup("Medida", ChoiceGroup.EXCLUSIVE, datos, null);
		 		}
		 	}
		 	
		 	mx = mx.substring(r);
		 	r = mx.indexOf(';')+1;
		 	mx1 = mx;
		 	aux1 = mx1.substring(0,mx1.indexOf(';'));
		 	mx2 = aux1;
			 	int m =0;
			 	int n =0;
		 		 aux = "";
		 		StringBuffer sb1 = new StringBuffer();
		 	    // Minimum prices read as ':'-terminated entries of a three-character list code
		 	    // plus a price; with lista_precio "A01", "A01950:B02900:" sets minimo to 950.
		 	    for(int i = 0; i < mx2.length(); i++) 
		 	    {
		 			     	   
		 			 if( mx2.charAt(i) != ':') 
		 			 {
		 			            n++;	
		 						sb1.append(mx2.charAt(i));
		 						
		 					}
		 					else { 
		 						 aux = sb1.toString();
		 						 aux1 = aux.substring(0,3);
		 						 if(aux1.equals(lista_precio))
		 						 {
		 							minimo = Integer.parseInt(aux.substring(3));
		 							System.out.println("minimo" + minimo);
		 							// Setting i to the length ends the loop after the first match.
		 							i = mx2.length();
		 						 }
		 						System.out.println("Lista_Precio" + lista_precio+  "provisional" + aux1 );
		 						 sb1.delete(m,n);
		 						 n = 0;
		 					   }
		 				}	     
		 	   
		 		// The maximum price is read the same way; an empty result leaves the field empty,
		 		// and that blocks calcular and siguiente.
		 		mx = mx.substring(r);
		 	 	r = mx.indexOf(';')+1;
		 	 	mx1 = mx;
		 	 	aux1 = mx1.substring(0,mx1.indexOf(';'));
		 	 	mx2 = aux1;
			 	 		m =0;
			 	 		n =0;		   
			 		   aux = "";
		 			 
			 			sb1 = new StringBuffer();
		 			for(int i = 0; i < mx2.length(); i++) {
		 	     	   
		 	     		 if( mx2.charAt(i) != ':' ){
		 	     		            n++;	
		 	     					sb1.append(mx2.charAt(i));
		 	     					
		 	     				}
		 	     				else { 
		 	     					 aux = sb1.toString();
		 	     					 aux1 = aux.substring(0,3);
		 							 if(aux1.equals(lista_precio))
		 							 {
		 								maxp = aux.substring(3);
		 								System.out.println("Maximo" + maxp);
		 								i = mx2.length();
		 							 }
		 	     					System.out.println("Lista_Precio" + lista_precio+  "provisional" + aux1 );
		 	     					 sb1.delete(m,n);
		 	     					 n = 0;
		 	     				    } // fin del else
		 	     			}
		 	     	            
		 	     // e gets the dotted form of the maximum for display, for example "12500" becomes
		 	     // "12.500"; the field keeps the raw digits because the handlers parse them.
		 	     if(maxp.length()>3)
		 	     {
		 	    	 if(maxp.length()>6)
		 	    	 {
		 	    		 int aa =maxp.length();
		 	    		 int bb1 = aa-3;
		 	    		 String m2 = maxp.substring(bb1,aa);
		 	    		 aa=bb1;
		 	    		 bb1 = bb1-3;
		 	    		 String n1 = maxp.substring(bb1,aa);
		 	    		 String m1 = maxp.substring(0,bb1);
		 	    		 e = m1 +"."+n1+"."+m2;
		 	    	 }
		 	    	 else
		 	    	 {
		 	    		 int aa =maxp.length();
		 	    		 int bb = aa-3;
		 	    		 String m3 = maxp.substring(bb,aa);
		 	    		 String m1 = maxp.substring(0,bb);
		 	    		 e = m1+"."+m3;
		 	    	 }
		 	     }
		 	     else
		 	     {
		 	    	 e = maxp;
		 	     }
		 	     max = new TextField("Precio Max",maxp, 6, TextField.UNEDITABLE);

		 	     
		 	     mx = mx.substring(r);
		 	 	 r = mx.indexOf(';')+1;
		 	 	 mx1 = mx;
		 	 	 aux1 = mx1.substring(0,mx1.indexOf(';'));
		 	 	 mx2 = aux1;
		 	 	// A factor of 0 becomes 1 so a unit conversion never zeroes the line total.
		 	 	if(mx2.equals("0"))   mx2 = "1";
	 			peso = Double.valueOf(mx2);
			 	// The rest of the entry after the factor is the stock, formatted into d for
			 	// display.
			 	mx2 = mx1.substring(r);
		 	 	 aux1 = mx2;
				 	 if(aux1.length()>3)
					{
					 if(aux1.length()>6)
					 {
				        int aa =aux1.length();
				        int bb1 = aa-3;
				        String m2 = aux1.substring(bb1,aa);
				        aa=bb1;
				        bb1 = bb1-3;
					    String n1 = aux1.substring(bb1,aa);
					    aux1 = aux1.substring(0,bb1);
					    d = aux1 +"."+n1+"."+m2;
					 }
					 else
					 {				
					     int aa =aux1.length();
						 int bb = aa-3;
						 String m3 = aux1.substring(bb,aa);
						 aux1 = aux1.substring(0,bb);
						 d = aux1+"."+m3;
					 }
					}
					else
					{
						d = aux1;
					}    	 	 	    
				 	 	
		 	 // Summary line: stock, list price and a total of zero until calcular runs.
		 	 exis = new StringItem("", "E:"+d+" P_L:"+e+" Tt:0");
		 	 // An edited line starts with its old quantity; a new line starts empty.
		 	 if(!cod1.equals(""))
		 	{
		 		can1 = new TextField("Cantidad",cod1, 4, TextField.NUMERIC);
		 		
		 	}
		 	else 	
		 	{
		 		can1 = new TextField("Cantidad","", 4, TextField.NUMERIC);
		 	
		 	}
		 	// The old price is prefilled only when it differs from the maximum; an empty field
		 	// then makes the handlers use the maximum price.
		 	if(!leti.equals(""))
		 	{
		 		if(leti.equals(maxp))
		 		{
		 			precio = new TextField("Opci\u00f3n 1","", 6, TextField.NUMERIC);
		 		}
		 		else
		 		{
		 			precio = new TextField("Opci\u00f3n 1",leti, 6, TextField.NUMERIC);
		 		}
		 	}
		 	else 
		 	{
		 		precio = new TextField("Opci\u00f3n 1","", 6, TextField.NUMERIC);
		 	
		 	}
		 	
		 	total = new  TextField("Total", "0", 10, TextField.UNEDITABLE);
		 	
			        	productos.append(exis); 
				    	productos.append(can1);
				    	productos.append(precio);
				    	productos.append(groups);			    	
				    	productos.addCommand(calcular);				
				      	productos.addCommand(observacion1);
				      	productos.addCommand(siguiente);

			
				    	productos.setCommandListener(this);
			            display.setCurrent(productos);
			 }
			System.out.println("CADENA"+" "+cadena);
			
		}

    /**
     * Report menu: route ordering, sales total, stock by product page and price list by product
     * page.
     */
    public void reportes(){
        reportes = new List("Reportes",List.IMPLICIT);
        reportes.append("Enrutar",null);
        reportes.append("Total Ventas",null);
        reportes.append("Inventario",null);
        reportes.append("Presupuesto",null);
        reportes.addCommand(atrasrep);

        reportes.setCommandListener(this);

        display.setCurrent(reportes);
    }

/**
 * Sends the stored orders in store "kedidos". It counts them by their ';' separators and starts
 * GaugeUpdater3 behind a progress screen; with nothing stored it shows an alert and moves list3 to
 * the next client.
 */
public void enviardatos(){
 
        myRms.openRecStore("kedidos");
        myRms.cerrarRecStore();

        if(myRms.tamano2 !=0)
        {
            myRms.openRecStore("kedidos");
            myRms.readRecords();
            myRms.cerrarRecStore();

            // Appending ';' makes the count match the entries: "a;b" becomes "a;b;" with two
            // separators for two orders.
            String todo = myRms.str[0]+";";

            contadorp2 = 0;
            contadorp3 = 0;

            for(int i = 0;i<todo.length();i++){
                if(todo.charAt(i) == ';'){
                    contadorp2 +=1;
                }
            }

            screengauge3 = new Form("Progreso");
            display.setCurrent(screengauge3);
            screengauge3.setCommandListener(this);
            
            contadorp = new StringItem("Pedidos: "+Integer.toString(contadorp2)
                                       +"\n"+
                                       "Enviados: "+Integer.toString(contadorp3),"");
            screengauge3.append(contadorp);
            // The send runs on its own thread; the thread shows the result and returns to list3.
            new Thread(new GaugeUpdater3()).start();   
        }
        else
        {
            Alert alerta = new Alert("Información","No tiene datos a enviar.",null,null);
            alerta.setType(AlertType.INFO);
            alerta.setTimeout(Alert.FOREVER);
            alerta.addCommand(okalert);
            
            // Moves the selection one client down unless it is already on the last one; the same
            // pattern after many alerts keeps the user walking down the route.
            if((list3.getSelectedIndex()+1)!=list3.size())
            {
                list3.setSelectedIndex(list3.getSelectedIndex()+1,true);
            }
            
            
            // The two-argument setCurrent shows list3 once the alert is dismissed.
            display.setCurrent(alerta,list3);
        }  
    }
    
/**
 * Sends the stored non-purchases through GaugeUpdater4 after counting them; the entries are
 * written with a trailing ';', so no separator is appended before counting.
 */
public void enviarnocompra(){
 
        myRms.openRecStore("nokedidos");
        myRms.cerrarRecStore();
        
        if(myRms.tamano2 !=0)
        {   
            myRms.openRecStore("nokedidos");
            myRms.readRecords();
            myRms.cerrarRecStore();
            
            String todo = myRms.str[0];
            
            contadorp2 = 0;
            contadorp3 = 0;

            for(int i = 0;i<todo.length();i++){
                if(todo.charAt(i) == ';'){
                    contadorp2 +=1;
                }
            }

            screengauge4 = new Form("Progreso");
            contadorp = new StringItem("Pedidos: "+Integer.toString(contadorp2)
                                       +"\n"+
                                       "Enviados: "+Integer.toString(contadorp3),"");
            screengauge4.append(contadorp);
            display.setCurrent(screengauge4);
            screengauge4.setCommandListener(this);
            new Thread(new GaugeUpdater4()).start();
        }
        else
        {
            Alert alerta = new Alert("Información","No tiene datos a enviar.",null,null);
            alerta.setType(AlertType.INFO);
            alerta.setTimeout(Alert.FOREVER);
            alerta.addCommand(okalert);
            
            if((list3.getSelectedIndex()+1)!=list3.size())
            {
                list3.setSelectedIndex(list3.getSelectedIndex()+1,true);
            }
            
            display.setCurrent(alerta,list3);
        }
    }
    
    /**
     * Builds the multiple-choice observation list from store "o"; each '*'-terminated entry is one
     * option, and the flag tells siguiente to read the choices.
     */
    public void observacion()
    {
        myRms.openRecStore("o");System.out.println("o");
        if( myRms.tamano2!=0 )
        {
            validarobservacion = true; 
            myRms.readRecords();
            
            observacion = new List("Observaciones",List.MULTIPLE);
            
            String stgo = myRms.str[0];
            int inicio = 0;int fin = 0;
            String ponerlo;
            StringBuffer sb = new StringBuffer();
            
            for(int g =0;g<stgo.length();g++)
            {
                if(stgo.charAt(g)=='*')
                {
                    ponerlo = sb.toString();
                    observacion.append(ponerlo,null);
                    // Clears the selection after each append so the list starts with nothing
                    // chosen.
                    observacion.setSelectedIndex(0,false);
                    sb.delete(inicio,fin);
                    fin =0;
                }
                else
                {
                    fin++;
                    sb.append(stgo.charAt(g));
                }
            }
            
            observacion.addCommand(okobservacion);
            observacion.setCommandListener(this);
            display.setCurrent(observacion);            
        }
        else
        {
            Alert alerta = new Alert("Información","No hay observaciones",null,null);
            alerta.setType(AlertType.INFO);
            alerta.setTimeout(Alert.FOREVER);
            alerta.addCommand(okalert);
            
            display.setCurrent(alerta);        
        }
        myRms.cerrarRecStore();
    }
    
    /**
     * Ends the route only when nothing is pending: stored orders offer to send them, stored
     * non-purchases offer to send those, and otherwise terminar2 makes the end-of-route call.
     */
    public void terminar(){
        
        myRms.openRecStore("kedidos");
        myRms.cerrarRecStore();
        
        if(myRms.tamano2 !=0){
            pa = new Form("Pedidos");
            pa2 = new StringItem("","TIENE PEDIDOS ACUMULADOS"); 
            pa.append(pa2);
            pa.addCommand(pa3);
            display.setCurrent(pa);
            pa.setCommandListener(this);
        }
        else
        {
            myRms.openRecStore("nokedidos");
            myRms.cerrarRecStore();
            
            if(myRms.tamano2 !=0)
            {
                pa = new Form("Pedidos");
                pa2 = new StringItem("","TIENE NOVEDADES ACUMULADAS"); 
                pa.append(pa2);
                pa.addCommand(pa4);
                display.setCurrent(pa);
                pa.setCommandListener(this);
            }
            else
            {
                terminar2();
            }
        }
    }
        
    /**
     * Makes the single end-of-route request through GaugeUpdater6; the counters are set to one
     * item, none sent.
     */
    public void terminar2(){
        contadorp2 = 1;
        contadorp3 = 0;
        screengauge4 = new Form("Progreso");
        contadorp = new StringItem("Datos: "+Integer.toString(contadorp2)
                                           +"\n"+
                                           "Enviados: "+Integer.toString(contadorp3),"");
        screengauge4.append(contadorp);
        display.setCurrent(screengauge4);
        screengauge4.setCommandListener(this);
        
        new Thread(new GaugeUpdater6()).start();
    }
    
    /**
     * Parses the selected client entry and opens its menu. For "TIENDA;x|5;CALLE;A01;y;900" the
     * name is "TIENDA", the discount 5 (between '|' and the next ';'), the price list "A01" and
     * the client "900" (after the last ';').
     */
    public void pedidos(){
        String cliente = list3.getString(list3.getSelectedIndex());
        int oco = cliente.indexOf(';');
        String rz = cliente.substring(0,oco);
        String restocliente = cliente.substring(oco+1);
        System.out.println("Dir "+restocliente);
        oco = restocliente.indexOf(';');
        String dir = restocliente.substring(oco+1);

        oco = restocliente.indexOf("|");
        int ocop = restocliente.indexOf(";");
        String des = restocliente.substring(oco+1,ocop);
        // A discount field that is not a number throws here, before the menu is built.
        descuento = Double.parseDouble(des);

        oco = dir.indexOf(';');
        String lp = dir.substring(oco+1);
        lista_precio = lp.substring(0,lp.indexOf(';'));
        System.out.println(lista_precio);

        this.rz = rz;
        String nit = cliente.substring(cliente.lastIndexOf(';')+1);
        this.nit = nit.trim();

        // Opening the balance store sets tamano2, which decides whether the balance option is
        // offered.
        myRms.openRecStore(this.nit+"c");
        myRms.cerrarRecStore();

        list4 = new List(rz,List.IMPLICIT);
        list4.append("Pedido",null);
        list4.append("Ver/Mod Pedido",null);
        list4.append("No Hizo Pedido",null);
        list4.append("Ultimo Pedido",null);

        if(myRms.tamano2 != 0){
            list4.append("[x] Cartera",null);
        }
        else {
            // When the store is empty it is deleted instead of being kept.
            myRms.deleteRecord(this.nit+"c");
        }
        list4.addCommand(atrasped);
        list4.setCommandListener(this);
        display.setCurrent(list4);
    }


    /**
     * Like testGETonline, but success also requires a response header "conexion" equal to "ok"; a
     * missing header returns null, the call throws, and the catch treats it as a failure.
     */
    public void testGETV(String URL) throws IOException{
        validarpedido = false;
        // The local copy shadows the field so the sent count can be restored plus one on success,
        // while failure leaves the field equal to contadorp2.
        int contadorp3 = this.contadorp3;
        this.contadorp3 = contadorp2;
        mensajes = "";
        HttpConnection hc = null;
        InputStream inputStream = null;
        OutputStream os = null;
        StringBuffer data = new StringBuffer();

        System.out.println(URL);
        try {
            hc = (HttpConnection)Connector.open(URL);
            hc.setRequestMethod(HttpConnection.GET);

            if (hc.getResponseCode() == HttpConnection.HTTP_OK){

                if(hc.getHeaderField("conexion").equals("ok"))
                {
                    inputStream = hc.openDataInputStream();

                    int ch;

                    while ((ch = inputStream.read()) != -1){
                        data.append((char) ch);
                        gauge3.setValue(3);
                    }

                    String pn =  data.toString();

                    pn = pn.trim();

                    if(pn.equals("")==false){
                        mensajes =  pn;
                    }
                    else{
                        mensajes = "";
                    }

                    
                    validarpedido = true;

                    this.contadorp3 = contadorp3; 
                    this.contadorp3 = this.contadorp3+1;   
                }
                else
                {
                    validarpedido = false;
                    this.contadorp3 = contadorp2;
                }
            } 
            else
            {
                validarpedido = false;
                this.contadorp3 = contadorp2;
            }
        }
        catch (Exception e)
        {
            validarpedido = false;
            this.contadorp3 = contadorp2;
            return;
        } 
        finally
        {
            if (inputStream != null){
                inputStream.close();
            }
            if (os != null){
                os.close();
            }
            if (hc != null){
                hc.close();
            }
        }
    }
    
    /**
     * Plain GET for the online-order flows: it sets validarpedido and mensajes as the others do
     * but changes no progress label, so no send screen has to exist.
     */
    public void testGETonline(String URL)throws IOException{
        
        validarpedido = false;
        int contadorp3 = this.contadorp3;
        this.contadorp3 = contadorp2;
        mensajes = "";
        HttpConnection hc = null;
        InputStream inputStream = null;
        OutputStream os = null;
        StringBuffer data = new StringBuffer();

        System.out.println(URL);
        try {
            hc = (HttpConnection)Connector.open(URL);
            hc.setRequestMethod(HttpConnection.GET);
            
            if (hc.getResponseCode() == HttpConnection.HTTP_OK){

                inputStream = hc.openDataInputStream();

                int ch;

                while ((ch = inputStream.read()) != -1){
                    data.append((char) ch);
                }

                String pn =  data.toString();

                pn = pn.trim();

                if(pn.equals("")==false)
                {
                    mensajes =  pn;
                }
                else
                {
                    mensajes = "";
                }
                validarpedido = true;

                this.contadorp3 = contadorp3; 
                this.contadorp3 = this.contadorp3+1;   
            } 
            else
            {
                validarpedido = false;
                this.contadorp3 = contadorp2;
            }
        }
        catch (Exception e)
        {
            validarpedido = false;
            this.contadorp3 = contadorp2;
            return;
        } 
        finally
        {
            if (inputStream != null){
                inputStream.close();
            }
            if (os != null){
                os.close();
            }
            if (hc != null){
                hc.close();
            }
        }
    }

    /**
     * Downloads one data set and stores it record by record. An empty body, "no" and "dw" only add
     * a line to controldescargas; any other body is split into records and written to stores
     * chosen by the URL.
     */
    public void testGET(String URL,String tipo) throws IOException{
        validardescarga = false;
        System.out.println("URL "+URL);
        int datosc =0;
        HttpConnection hc = null;
        InputStream inputStream = null;
        OutputStream os = null;
        StringBuffer data = new StringBuffer();
        StringBuffer datoscargados = new StringBuffer();
        try {
            hc = (HttpConnection)Connector.open(URL);
            hc.setRequestMethod(HttpConnection.GET);
            hc.setRequestProperty("User-Agent","Profile/MIDP-1.0 Confirguration/CLDC-1.0");
            hc.setRequestProperty("Content-Language", "es-ES");
            hc.setRequestProperty("Content-Type", "multipart/form-data");

            if (hc.getResponseCode() == HttpConnection.HTTP_OK) {
                inputStream = hc.openDataInputStream();

                int ch;
                
                // The download counts as successful as soon as the server answers 200, even if the
                // body turns out to be a status word.
                validardescarga = true;
                
                while ((ch = inputStream.read()) != -1){
                    data.append( (char)ch );
                }
                
                String data2 = data.toString().trim();
                
                System.out.println(data2);
                
                // The messages collected here are shown together by GaugeUpdater2 once all
                // downloads are done.
                if(data2.equals("")==true)
                {
                    controldescargas = controldescargas +tipo+": Problemas en servidor\n";
                }
                else
                {
                if(data2.equals("no")==false)
                {
                    if(data2.equals("dw")==false)
                    {
                        int inicio = 0;int fin =0;String nombre =""; 
                        
                        // records are separated by '>'; the last character of each record names its store
                        for(int i = 0;i<data2.length();i++){
                            
                            // Each record's name is its last character; the URL comparisons below
                            // decide how that name and the content become a store.
                            if(data2.charAt(i)=='>'){
                                
                                String ponerlo = datoscargados.toString();
                                
                                nombre = String.valueOf(ponerlo.charAt(ponerlo.length()-1));
                                
                                nombre = nombre.trim();
                                
                                // The comparisons use the zone as it is, while the clients URL is
                                // built with codificar, so they match only when encoding leaves
                                // the zone unchanged, for example an all-digit zone.
                                if(URL.equals("http://pedidos.example/app/leerclientes.php?zona="+zona+".txt"))
                                {
                                    
                                    // Client records go to a store named by the letter plus "i",
                                    // matching the two-character names opened by the weekday list;
                                    // the old store is deleted so the record replaces it.
                                    myRms.deleteRecord(nombre+"i");
                                    
                                    myRms.openRecStore(nombre+"i");
                                    
                                    String mandarlo = ponerlo.substring(0,ponerlo.length()-1);
                                    
                                    mandarlo = mandarlo.trim();
                                    
                                    myRms.writeRecord(mandarlo);
                                    
                                    myRms.cerrarRecStore();
                                }
                                else
                                {
                                    if(URL.equals("http://ventas-sync.example/sucursal/leercartera.php?zona="+zona+"C.txt"))
                                    {
                                        
                                        // Balance records carry the client after the first 'n';
                                        // the part before it goes to store client+"c".
                                        int g = ponerlo.indexOf('n');
                                        
                                        String mandarlo = ponerlo.substring(g+1);
                                        
                                        myRms.deleteRecord(mandarlo+"c");
                                        
                                        myRms.openRecStore(mandarlo+"c");

                                        mandarlo = ponerlo.substring(0,ponerlo.indexOf('n'));

                                        mandarlo = mandarlo.trim();
                                        
                                        myRms.writeRecord(mandarlo);
                                        
                                        myRms.cerrarRecStore();
                                    }
                                    else
                                    {
                                        if(URL.equals("http://servidor.example/empresa/leerpedido.php?zona="+zona+"U.txt"))
                                        {
                                            
                                            // Order records use the same 'n' split and go to
                                            // client+"u"; unlike the other branches, the store is
                                            // not deleted first.
                                            int g = ponerlo.indexOf('n');
                                            
                                            String mandarlo = ponerlo.substring(g+1);
                                            
                                            myRms.openRecStore(mandarlo+"u");

                                            mandarlo = ponerlo.substring(0,ponerlo.indexOf('n'));

                                            mandarlo = mandarlo.trim();
                                            
                                            myRms.writeRecord(mandarlo);
                                            
                                            myRms.cerrarRecStore();
                                        }
                                        else
                                        {
                                            if(URL.equals("http://ventas-sync.example/sucursal/leerotros.php?zona="+zona))
                                            {
                                                myRms.deleteRecord(nombre);
                                                    
                                                myRms.openRecStore(nombre);

                                                String mandarlo = ponerlo.substring(0,ponerlo.length()-1);

                                                mandarlo = mandarlo.trim();

                                                myRms.writeRecord(mandarlo);

                                                myRms.cerrarRecStore();
                                            }
                                            else
                                            {
                                                // Any other URL is treated as products: each record
                                                // replaces the store named by its letter, and the
                                                // names are added to "letras" for the paging lists.
                                                datosc++;
                                                myRms.deleteRecord(nombre);
                                                
                                                // The first product record of this call wipes
                                                // "letras", so the list rebuilt below holds only
                                                // stores from this download.
                                                if(datosc == 1)
                                                {
                                                    myRms.deleteRecord("letras");
                                                }
                                                
                                                myRms.openRecStore(nombre);

                                                String mandarlo = ponerlo.substring(0,ponerlo.length()-1);

                                                mandarlo = mandarlo.trim();

                                                myRms.writeRecord(mandarlo);

                                                myRms.cerrarRecStore();

                                                // Appends the store name with ';'; for example "A;"
                                                // grows to "A;B;".
                                                myRms.openRecStore("letras");
                                                myRms.cerrarRecStore();
                                                
                                                if(myRms.tamano2 !=0)
                                                {
                                                    myRms.openRecStore("letras");
                                                    myRms.readRecords();
                                                    myRms.cerrarRecStore();
                                                    
                                                    myRms.deleteRecord("letras");
                                                    
                                                    String f = myRms.str[0];

                                                    f = f + nombre + ";";
                                                    
                                                    myRms.openRecStore("letras");
                                                    myRms.writeRecord(f);
                                                    myRms.cerrarRecStore();
                                                }
                                                else
                                                {
                                                    myRms.openRecStore("letras");
                                                    myRms.writeRecord(nombre + ";");
                                                    myRms.cerrarRecStore();
                                                }
                                            }
                                        }
                                    }
                                } 
                                
                                datoscargados.delete(inicio,fin);
                                
                                fin = 0;
                                // One step per stored record; the thread fills the bar once the
                                // downloads are done.
                                gauge2.setValue(gauge2.getValue()+1);
                            }
                            else{
                                fin++;
                                datoscargados.append(data2.charAt(i));
                            }
                        }
                    }
                    else
                    {
                        controldescargas = controldescargas +tipo+": Ya lo descargó"+"\n";
                    }
                }
                else
                {
                    controldescargas = controldescargas +tipo+": No existe archivo"+"\n";
                }
                }
            }
            else
            {
                validardescarga = false;
            }
        }
        catch (Exception e)
        {
            System.out.println(e);
            validardescarga = false;
            return;
        }
        finally
        {
            if (inputStream != null){
                inputStream.close();
            }
    
            if (os != null){
                os.close();
            }

            if (hc != null){
                hc.close();
            }
        }
    }

    /**
     * Builds the login form with the user field; the password field is created with "1" but not
     * added.
     */
    public void startApp() throws MIDletStateChangeException{

        menu = new Form("IVentas");

        menu.append(new StringItem("","Fuerza de Ventas"));

        consecutivo = new TextField("Usuario","",20,TextField.NUMERIC);

        clave = new TextField("Clave","1",12,TextField.NUMERIC);

        menu.append(consecutivo);

        menu.addCommand(logeo);
        menu.setCommandListener(this);

        myRms.openRecStore("clave1");
        myRms.cerrarRecStore();

        display.setCurrent(menu);
    }
    
    public void pauseApp(){}
    
    public void destroyApp(boolean x){}

    /**
     * Percent-encodes a value for a URL: UTF-8 bytes outside letters, digits and "-_.~" become
     * "%XX" with uppercase hex, so "a b" becomes "a%20b" and "ñ" becomes "%C3%B1".
     */
    private static String codificar(String valor) {
        String texto = String.valueOf(valor);
        byte[] bytes;
        try {
            // Falls back to the platform default encoding if UTF-8 is not supported.
            bytes = texto.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException ex) {
            bytes = texto.getBytes();
        }
        String hex = "0123456789ABCDEF";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            if ((v >= 'a' && v <= 'z') || (v >= 'A' && v <= 'Z') || (v >= '0' && v <= '9')
                    || v == '-' || v == '_' || v == '.' || v == '~') {
                sb.append((char) v);
            } else {
                sb.append('%');
                // The high nibble, then the low nibble, index the hex digits; byte 0x20 gives "2"
                // and "0".
                sb.append(hex.charAt(v >> 4));
                sb.append(hex.charAt(v & 0x0F));
            }
        }
        return sb.toString();
    }

    /**
     * Dispatches every command by comparing the source screen and command with fields. The checks
     * are separate ifs rather than one chain, so they run in order for each event, and one event
     * can match more than one block.
     */
    public void commandAction(Command c, Displayable d) {
        if (d == termi) {
            System.out.println(termi.getString(termi.getSelectedIndex()));
        }
        // Index 0 opens the download checklist and index 1 the weekday list.
        if (d == screen) {
            switch (screen.getSelectedIndex()) {

                case 0:
                    desc = new List("Datos", Choice.MULTIPLE);
                    desc.append("Productos", null);
                    desc.append("Pe_Pendientes", null);
                    desc.append("Cartera", null);
                    desc.append("Rutas", null);
                    desc.append("Otros", null);
                    // All five data sets start selected so one OK downloads everything.
                    desc.setSelectedIndex(0, true);
                    desc.setSelectedIndex(1, true);
                    desc.setSelectedIndex(2, true);
                    desc.setSelectedIndex(3, true);
                    desc.setSelectedIndex(4, true);
                    desc.addCommand(ok);
                    desc.addCommand(okruta);
                    desc.setCommandListener(this);
                    display.setCurrent(desc);
                    break;
                case 1:
                    rutero();
                    break;
                default:
                    break;
            }
        }
        // Opens the product lines of the chosen online order and remembers its invoice marker for
        // the edit and cancel handlers.
        if (d == numeroped) {
            // Holds up to 300 raw lines so a selected row can be parsed again by index.
            contenidodetalle = new String[300];
            int cont = 0;
            detalleped = new List("Detalle", Choice.IMPLICIT);
            detalleped.setFitPolicy(Choice.TEXT_WRAP_ON);
            Font fuente1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            String pedido4 = contenidopedido[numeroped.getSelectedIndex()];
            facturasys = contenidosys[numeroped.getSelectedIndex()];
            int l = 0, con = 0;
            StringBuffer buffer = new StringBuffer();
            // Cada producto del pedido termina en ':' y sus campos van separados por ','
            for (int i = 0; i < pedido4.length(); i++) {
                if (pedido4.charAt(i) != ':') {
                    con++;
                    buffer.append(pedido4.charAt(i));
                } else {
                    String palabra = buffer.toString();
                    contenidodetalle[cont] = palabra;
                    String codigo = palabra.substring(0, palabra.indexOf(","));
                    String resto = palabra.substring(palabra.indexOf(",") + 1);
                    String nom = resto.substring(0, resto.indexOf(","));
                    resto = resto.substring(resto.indexOf(",") + 1);
                    String can = resto.substring(0, resto.indexOf(","));
                    resto = resto.substring(resto.indexOf(",") + 1);
                    String dis = resto.substring(0, resto.indexOf(","));
                    String subtot = resto.substring(resto.indexOf(",") + 1);

                    // A line "A1,Queso,2,5,7000:" is shown as "A1. Queso", then "Can:2 Dis:5
                    // Vlr:7000".
                    String xcadena = codigo + ". " + nom + "\nCan:" + can + " Dis:" + dis + " Vlr:" + subtot;
                    detalleped.append(xcadena, null);
                    cont++;

                    buffer.delete(l, con);
                    con = 0;

                }
            }
            // Smaller fonts let more wrapped lines fit on screen.
            for (int i = 0; i < detalleped.size(); i++) {

                detalleped.setFont(i, fuente1);
            }
            detalleped.addCommand(atraspedido);
            detalleped.setCommandListener(this);
            display.setCurrent(detalleped);


        }
        if (d == detalleped) {
            // Only orders marked "0" can be edited; the quantity form sends the change with
            // siguientepedido.
            if (facturasys.equals("0")) {
                String linea = contenidodetalle[detalleped.getSelectedIndex()];
                String codigo = linea.substring(0, linea.indexOf(","));
                String resto = linea.substring(linea.indexOf(",") + 1);
                String nombre = resto.substring(0, resto.indexOf(","));
                resto = resto.substring(resto.indexOf(",") + 1);
                String cantidad = resto.substring(0, resto.indexOf(","));
                resto = resto.substring(resto.indexOf(",") + 1);
                String existencia = resto.substring(0, resto.indexOf(","));
                String subtotal = resto.substring(resto.indexOf(",") + 1);
                detalleform = new Form(nombre);
                exis = new StringItem("", "E:" + existencia + " Subtotal:" + subtotal);
                canform = new TextField("Cantidad", cantidad, 4, TextField.NUMERIC);
                // The code field is not added to the form but holds the code that siguientepedido
                // sends.
                codform = new TextField("Codigo", codigo, 20, TextField.ANY);
                detalleform.append(exis);
                detalleform.append(canform);
                detalleform.addCommand(atrascantidad);
                detalleform.addCommand(siguientepedido);
                detalleform.setCommandListener(this);
                display.setCurrent(detalleform);
            } else {
                Alert alert = new Alert("Informaci\u00f3n", "Pedido ya generado como factura.", null, null);
                alert.setType(AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                alert.addCommand(okalert);
                display.setCurrent(alert);
            }
        }
        // The back command is excluded so it does not trigger the item at the current index; the
        // else branch below handles it.
        if (d == list4 && c != atrasped) {
            switch (list4.getSelectedIndex()) {
                case 0:
                    pedidox();
                    break;
                case 1: {
                    screengauge2 = new Form("Progreso");
                    gauge2 = new Gauge("Progreso", false, 200, 0);
                    screengauge2.append(gauge2);
                    display.setCurrent(screengauge2);
                    // Queries the client's orders online; both values are percent-encoded before
                    // joining the URL.
                    url = "http://pedidos.example/app/leerpedidoonline2.php?cli=" + codificar(nit) + "&ven=" + codificar(zona);
                    Thread thread1 = new Thread(new GaugeUpdateronline2());
                    thread1.start();
                    break;
                }
                case 2:
                    nopedido();
                    break;
                // Loads the last orders stored for this client in nit+"u", each as "n" client, "p"
                // lines, "f" days "m" number, then ";" and the display part. Each line gets a
                // new-quantity field so the orders can be sent again with changes.
                case 3: {
                    pos = 0;
                    pos2 = 0;
                    pos3 = 0;
                    int total = 0;
                    int cantt = 0;
                    myRms.openRecStore(nit + "u");
                    myRms.cerrarRecStore();
                    if (myRms.tamano2 != 0) {
                        myRms.openRecStore(nit + "u");
                        myRms.readRecords();
                        myRms.cerrarRecStore();
                        String contenido = myRms.str[0];
                        System.out.println(contenido);
                        // Varios pedidos guardados van separados por '='
                        if (contenido.indexOf('=') != -1) {
                            res = new Form("Ultimo Pedido");
                            nit2 = new String[10];
                            pedidoant = new String[10];
                            pro2 = new String[10][50];
                            cant2 = new TextField[10][50];
                            cant3 = new String[10][50];
                            uni2 = new String[10][50];
                            din2 = new String[10][50];
                            obs2 = new String[10][50];
                            fec2 = new String[10];
                            derecha4 = new String[10];
                            posiciones = new String[1];
                            posiciones[0] = "";
                            // A trailing '=' makes the last order close the loop like the others.
                            String contenido2 = contenido + "=";
                            int l = 0, con = 0;
                            StringBuffer buffer = new StringBuffer();
                            for (int i = 0; i < contenido2.length(); i++) {
                                if (contenido2.charAt(i) != '=') {
                                    con++;
                                    buffer.append(contenido2.charAt(i));
                                } else {
                                    String palabra = buffer.toString();
                                    System.out.println("CONTENIDO3" + palabra);
                                    buffer.delete(l, con);
                                    con = 0;
                                    pos = 0;
                                    // The encoded part is cut at the first ';'. For
                                    // "n900p12c3u2d1500o0-f1m4;Queso|4500.0," the order key is
                                    // everything before ';', the client "n900", the suffix "f1m4"
                                    // and the lines "p12c3u2d1500o0-".
                                    pedidoant[pos2] = palabra.substring(0, palabra.indexOf(';'));//numero pedido
                                    nit2[pos2] = palabra.substring(palabra.indexOf('n'), palabra.indexOf('p'));//nit
                                    fec2[pos2] = palabra.substring(palabra.indexOf('f'), palabra.indexOf(';'));//fecha
                                    System.out.println("FECHA" + fec2[pos2]);
                                    String cont2 = palabra.substring(palabra.indexOf('p'), palabra.indexOf('f'));
                                    String cont3 = palabra.substring(palabra.indexOf(';') + 1);
                                    derecha4[pos2] = palabra.substring(palabra.indexOf(';'));//derecha
                                    System.out.println(cont2);
                                    System.out.println(cont3);
                                    int totalPedido = 0;
                                    int acu = 0;
                                    // Appending 'p' closes the last line, and starting at index 1
                                    // skips the first 'p', so each line is the text between two
                                    // 'p' markers.
                                    String pal = cont2 + "p";
                                    String restoProductos = cont3;
                                    int l2 = 0, con2 = 0;
                                    StringBuffer buffer2 = new StringBuffer();
                                    for (int i2 = 1; i2 < pal.length(); i2++) {
                                        if (pal.charAt(i2) != 'p') {
                                            con2++;
                                            buffer2.append(pal.charAt(i2));
                                        } else {
                                            acu++;
                                            String item0 = restoProductos.substring(0, restoProductos.indexOf(','));
                                            String nombre = item0.substring(0, item0.indexOf('|'));
                                            restoProductos = restoProductos.substring(restoProductos.indexOf(',') + 1);
                                            String palabra2 = buffer2.toString();
                                            // The parts keep their markers ("p12", "u2", "d1500",
                                            // "o0-") so the send handlers can join them again with
                                            // a new "c" quantity.
                                            pro2[pos2][pos] = "p" + palabra2.substring(0, palabra2.indexOf('c'));
                                            System.out.println("PRO2[" + pos2 + "][" + pos + "]=" + pro2[pos2][pos]);
                                            uni2[pos2][pos] = palabra2.substring(palabra2.indexOf('u'), palabra2.indexOf('d'));
                                            System.out.println("UNI2[" + pos2 + "][" + pos + "]=" + uni2[pos2][pos]);
                                            din2[pos2][pos] = palabra2.substring(palabra2.indexOf('d'), palabra2.indexOf('o'));
                                            obs2[pos2][pos] = palabra2.substring(palabra2.indexOf('o'));
                                            String str_can = palabra2.substring(palabra2.indexOf('c') + 1, palabra2.indexOf('u'));
                                            String val = palabra2.substring(palabra2.indexOf('d') + 1, palabra2.indexOf('o'));
                                            // Line total is quantity times unit price: 3 by 1500
                                            // gives 4500, shown as "4.500".
                                            int total2 = Integer.parseInt(str_can) * Integer.parseInt(val);
                                            totalPedido += total2;
                                            String str_total = Integer.toString(total2);
                                            if (str_total.length() > 3) {
                                                if (str_total.length() > 6) {
                                                    int final_pos2 = str_total.length() - 3;
                                                    String parcial_final2 = str_total.substring(final_pos2);
                                                    int parcial_ini1 = final_pos2 - 3;
                                                    String parcial_medio2 = str_total.substring(parcial_ini1, final_pos2);
                                                    String parcial_extremo2 = str_total.substring(0, parcial_ini1);
                                                    str_total = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                                } else {
                                                    int final_pos2 = str_total.length() - 3;
                                                    String parcial_final2 = str_total.substring(final_pos2);
                                                    String parcial_extremo2 = str_total.substring(0, final_pos2);
                                                    str_total = parcial_extremo2 + "." + parcial_final2;
                                                }
                                            }
                                            if (val.length() > 3) {
                                                if (val.length() > 6) {
                                                    int final_pos2 = val.length() - 3;
                                                    String parcial_final2 = val.substring(final_pos2);
                                                    int parcial_ini1 = final_pos2 - 3;
                                                    String parcial_medio2 = val.substring(parcial_ini1, final_pos2);
                                                    String parcial_extremo2 = val.substring(0, parcial_ini1);
                                                    val = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                                } else {
                                                    int final_pos2 = val.length() - 3;
                                                    String parcial_final2 = val.substring(final_pos2);
                                                    String parcial_extremo2 = val.substring(0, final_pos2);
                                                    val = parcial_extremo2 + "." + parcial_final2;
                                                }
                                            }
                                            StringItem string1 = new StringItem("", nombre + "\n");
                                            StringItem string2 = new StringItem("", "C: " + str_can + " Pr: " + val + " St: " + str_total + "\n");
                                            cant3[pos2][pos] = str_can;
                                            // An empty field means the line keeps its old
                                            // quantity; the send handlers fall back to cant3.
                                            cant2[pos2][pos] = new TextField("N_Cantidad", "", 6, TextField.NUMERIC);
                                            res.append(string1);
                                            res.append(string2);
                                            res.append(cant2[pos2][pos]);
                                            buffer2.delete(l2, con2);
                                            con2 = 0;
                                            // Records "order,line;" for this field so the send
                                            // handlers can find it.
                                            posiciones[0] = posiciones[0] + pos2 + "," + pos + ";";
                                            System.out.println("Posiciones" + posiciones[0]);
                                            pos++;
                                            pos3 += pos;
                                        }
                                    }
                                    String str_total3 = Integer.toString(totalPedido);
                                    if (str_total3.length() > 3) {
                                        if (str_total3.length() > 6) {
                                            int final_pos2 = str_total3.length() - 3;
                                            String parcial_final2 = str_total3.substring(final_pos2);
                                            int parcial_ini1 = final_pos2 - 3;
                                            String parcial_medio2 = str_total3.substring(parcial_ini1, final_pos2);
                                            String parcial_extremo2 = str_total3.substring(0, parcial_ini1);
                                            str_total3 = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                        } else {
                                            int final_pos2 = str_total3.length() - 3;
                                            String parcial_final2 = str_total3.substring(final_pos2);
                                            String parcial_extremo2 = str_total3.substring(0, final_pos2);
                                            str_total3 = parcial_extremo2 + "." + parcial_final2;
                                        }
                                    }
                                    // Totals per order are added into the grand total shown at the
                                    // bottom.
                                    total += totalPedido;
                                    cantt += acu;
                                    StringItem item = new StringItem("", "Total: $" + str_total3 + "\nProductos: " + Integer.toString(acu) + "\n");
                                    res.append(item);
                                    System.out.println("AQUI0" + this.izquierda + this.derecha);
                                    pos2++;
                                }
                            }
                            String str_total3 = Integer.toString(total);
                            if (str_total3.length() > 3) {
                                if (str_total3.length() > 6) {
                                    int final_pos2 = str_total3.length() - 3;
                                    String parcial_final2 = str_total3.substring(final_pos2);
                                    int parcial_ini1 = final_pos2 - 3;
                                    String parcial_medio2 = str_total3.substring(parcial_ini1, final_pos2);
                                    String parcial_extremo2 = str_total3.substring(0, parcial_ini1);
                                    str_total3 = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                } else {
                                    int final_pos2 = str_total3.length() - 3;
                                    String parcial_final2 = str_total3.substring(final_pos2);
                                    String parcial_extremo2 = str_total3.substring(0, final_pos2);
                                    str_total3 = parcial_extremo2 + "." + parcial_final2;
                                }
                            }
                            // The summary covers all orders stored for the client.
                            StringItem item = new StringItem("", "TOTAL: $" + str_total3 + "\nPROD: " + Integer.toString(cantt) + "\n");
                            res.append(item);
                            res.addCommand(enviarult);
                            res.addCommand(atrasres2);
                            res.setCommandListener(this);
                            display.setCurrent(res);
                            break;
                        }
                        // With a single stored order the same parsing runs once, on slot 0.
                        nit2 = new String[10];
                        pedidoant = new String[10];
                        pro2 = new String[10][50];
                        cant2 = new TextField[10][50];
                        cant3 = new String[10][50];
                        uni2 = new String[10][50];
                        din2 = new String[10][50];
                        obs2 = new String[10][50];
                        fec2 = new String[10];
                        derecha4 = new String[10];
                        posiciones = new String[1];
                        posiciones[0] = "";
                        // With one order, slot 0 holds its key, client, suffix and display part.
                        pedidoant[0] = contenido.substring(0, contenido.indexOf(';'));//numero pedido
                        nit2[0] = contenido.substring(contenido.indexOf('n'), contenido.indexOf('p'));//nit
                        fec2[0] = contenido.substring(contenido.indexOf('f'), contenido.indexOf(';'));//fecha
                        System.out.println("FECHA" + fec2[pos2]);
                        String cont2 = contenido.substring(contenido.indexOf('p'), contenido.indexOf('f'));
                        String cont3 = contenido.substring(contenido.indexOf(';') + 1);
                        derecha4[0] = contenido.substring(contenido.indexOf(';'));
                        int acu = 0;
                        res = new Form("Ultimo Pedido");
                        String pal = cont2 + "p";
                        String restoProductos = cont3;
                        int l2 = 0, con2 = 0;
                        StringBuffer buffer2 = new StringBuffer();
                        for (int i2 = 1; i2 < pal.length(); i2++) {
                            if (pal.charAt(i2) != 'p') {
                                con2++;
                                buffer2.append(pal.charAt(i2));
                            } else {
                                acu++;
                                String item0 = restoProductos.substring(0, restoProductos.indexOf(','));
                                String nombre = item0.substring(0, item0.indexOf('|'));
                                restoProductos = restoProductos.substring(restoProductos.indexOf(',') + 1);
                                String palabra2 = buffer2.toString();
                                pro2[0][pos] = "p" + palabra2.substring(0, palabra2.indexOf('c'));
                                uni2[0][pos] = palabra2.substring(palabra2.indexOf('u'), palabra2.indexOf('d'));
                                din2[0][pos] = palabra2.substring(palabra2.indexOf('d'), palabra2.indexOf('o'));
                                obs2[0][pos] = palabra2.substring(palabra2.indexOf('o'));
                                String str_can = palabra2.substring(palabra2.indexOf('c') + 1, palabra2.indexOf('u'));
                                String val = palabra2.substring(palabra2.indexOf('d') + 1, palabra2.indexOf('o'));
                                int total2 = Integer.parseInt(str_can) * Integer.parseInt(val);
                                total += total2;
                                String str_total = Integer.toString(total2);
                                if (str_total.length() > 3) {
                                    if (str_total.length() > 6) {
                                        int final_pos2 = str_total.length() - 3;
                                        String parcial_final2 = str_total.substring(final_pos2);
                                        int parcial_ini1 = final_pos2 - 3;
                                        String parcial_medio2 = str_total.substring(parcial_ini1, final_pos2);
                                        String parcial_extremo2 = str_total.substring(0, parcial_ini1);
                                        str_total = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                    } else {
                                        int final_pos2 = str_total.length() - 3;
                                        String parcial_final2 = str_total.substring(final_pos2);
                                        String parcial_extremo2 = str_total.substring(0, final_pos2);
                                        str_total = parcial_extremo2 + "." + parcial_final2;
                                    }
                                }
                                if (val.length() > 3) {
                                    if (val.length() > 6) {
                                        int final_pos2 = val.length() - 3;
                                        String parcial_final2 = val.substring(final_pos2);
                                        int parcial_ini1 = final_pos2 - 3;
                                        String parcial_medio2 = val.substring(parcial_ini1, final_pos2);
                                        String parcial_extremo2 = val.substring(0, parcial_ini1);
                                        val = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                    } else {
                                        int final_pos2 = val.length() - 3;
                                        String parcial_final2 = val.substring(final_pos2);
                                        String parcial_extremo2 = val.substring(0, final_pos2);
                                        val = parcial_extremo2 + "." + parcial_final2;
                                    }
                                }
                                StringItem string1 = new StringItem("", nombre + "\n");
                                StringItem string2 = new StringItem("", "C: " + str_can + " Pr: " + val + " St: " + str_total + "\n");
                                cant3[0][pos] = str_can;
                                cant2[0][pos] = new TextField("N_Cantidad", "", 6, TextField.NUMERIC);
                                res.append(string1);
                                res.append(string2);
                                res.append(cant2[0][pos]);
                                buffer2.delete(l2, con2);
                                con2 = 0;
                                posiciones[0] = posiciones[0] + pos2 + "," + pos + ";";
                                System.out.println("Posiciones" + posiciones[0]);
                                pos++;
                            }
                        }
                        String str_total3 = Integer.toString(total);
                        if (str_total3.length() > 3) {
                            if (str_total3.length() > 6) {
                                int final_pos2 = str_total3.length() - 3;
                                String parcial_final2 = str_total3.substring(final_pos2);
                                int parcial_ini1 = final_pos2 - 3;
                                String parcial_medio2 = str_total3.substring(parcial_ini1, final_pos2);
                                String parcial_extremo2 = str_total3.substring(0, parcial_ini1);
                                str_total3 = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                            } else {
                                int final_pos2 = str_total3.length() - 3;
                                String parcial_final2 = str_total3.substring(final_pos2);
                                String parcial_extremo2 = str_total3.substring(0, final_pos2);
                                str_total3 = parcial_extremo2 + "." + parcial_final2;
                            }
                        }
                        StringItem item = new StringItem("", "Total: $" + str_total3 + "\nProductos: " + Integer.toString(acu) + "\n");
                        res.append(item);
                        res.addCommand(enviarult);
                        res.addCommand(atrasres2);
                        res.setCommandListener(this);
                        display.setCurrent(res);
                        System.out.println(this.izquierda + this.derecha);
                        break;
                    }
                    myRms.deleteRecord(nit + "u");
                    Alert alert = new Alert("Informaci\u00f3n", "No hay pedido para este cliente", null, null);
                    alert.setType(AlertType.INFO);
                    alert.setTimeout(Alert.FOREVER);
                    alert.addCommand(okalert);
                    display.setCurrent(alert);
                    break;
                }
                case 4:
                    cartera();
                    break;
                case 9:
                    display.setCurrent(list3);
                    break;
                // Same parsing as the last-order case, but from the client's current orders in
                // nit+"p", ending with enviarmod so changes adjust the stored order and the sales
                // totals.
                case 10: {
                    pos = 0;
                    pos2 = 0;
                    pos3 = 0;
                    int total = 0;
                    int cantt = 0;
                    myRms.openRecStore(nit + "p");
                    myRms.cerrarRecStore();
                    if (myRms.tamano2 != 0) {
                        myRms.openRecStore(nit + "p");
                        myRms.readRecords();
                        myRms.cerrarRecStore();
                        String contenido = myRms.str[0];
                        System.out.println(contenido);
                        // Varios pedidos guardados van separados por '='
                        if (contenido.indexOf('=') != -1) {
                            res = new Form("Ver/Mod Pedido");
                            nit2 = new String[10];
                            pedidoant = new String[10];
                            pro2 = new String[10][50];
                            cant2 = new TextField[10][50];
                            cant3 = new String[10][50];
                            uni2 = new String[10][50];
                            din2 = new String[10][50];
                            obs2 = new String[10][50];
                            fec2 = new String[10];
                            derecha4 = new String[10];
                            posiciones = new String[1];
                            posiciones[0] = "";
                            String contenido2 = contenido + "=";
                            int l = 0, con = 0;
                            StringBuffer buffer = new StringBuffer();
                            for (int i = 0; i < contenido2.length(); i++) {
                                if (contenido2.charAt(i) != '=') {
                                    con++;
                                    buffer.append(contenido2.charAt(i));
                                } else {
                                    String palabra = buffer.toString();
                                    System.out.println("CONTENIDO3" + palabra);
                                    buffer.delete(l, con);
                                    con = 0;
                                    pos = 0;
                                    pedidoant[pos2] = palabra.substring(0, palabra.indexOf(';'));//numero pedido
                                    nit2[pos2] = palabra.substring(palabra.indexOf('n'), palabra.indexOf('p'));//nit
                                    fec2[pos2] = palabra.substring(palabra.indexOf('f'), palabra.indexOf(';'));//fecha
                                    System.out.println("FECHA" + fec2[pos2]);
                                    String cont2 = palabra.substring(palabra.indexOf('p'), palabra.indexOf('f'));
                                    String cont3 = palabra.substring(palabra.indexOf(';') + 1);
                                    derecha4[pos2] = palabra.substring(palabra.indexOf(';'));//derecha
                                    System.out.println(cont2);
                                    System.out.println(cont3);
                                    int totalPedido = 0;
                                    int acu = 0;
                                    String pal = cont2 + "p";
                                    String restoProductos = cont3;
                                    int l2 = 0, con2 = 0;
                                    StringBuffer buffer2 = new StringBuffer();
                                    for (int i2 = 1; i2 < pal.length(); i2++) {
                                        if (pal.charAt(i2) != 'p') {
                                            con2++;
                                            buffer2.append(pal.charAt(i2));
                                        } else {
                                            acu++;
                                            String item0 = restoProductos.substring(0, restoProductos.indexOf(','));
                                            String nombre = item0.substring(0, item0.indexOf('|'));
                                            restoProductos = restoProductos.substring(restoProductos.indexOf(',') + 1);
                                            String palabra2 = buffer2.toString();
                                            pro2[pos2][pos] = "p" + palabra2.substring(0, palabra2.indexOf('c'));
                                            System.out.println("PRO2[" + pos2 + "][" + pos + "]=" + pro2[pos2][pos]);
                                            uni2[pos2][pos] = palabra2.substring(palabra2.indexOf('u'), palabra2.indexOf('d'));
                                            System.out.println("UNI2[" + pos2 + "][" + pos + "]=" + uni2[pos2][pos]);
                                            din2[pos2][pos] = palabra2.substring(palabra2.indexOf('d'), palabra2.indexOf('o'));
                                            obs2[pos2][pos] = palabra2.substring(palabra2.indexOf('o'));
                                            String str_can = palabra2.substring(palabra2.indexOf('c') + 1, palabra2.indexOf('u'));
                                            String val = palabra2.substring(palabra2.indexOf('d') + 1, palabra2.indexOf('o'));
                                            int total2 = Integer.parseInt(str_can) * Integer.parseInt(val);
                                            totalPedido += total2;
                                            String str_total = Integer.toString(total2);
                                            if (str_total.length() > 3) {
                                                if (str_total.length() > 6) {
                                                    int final_pos2 = str_total.length() - 3;
                                                    String parcial_final2 = str_total.substring(final_pos2);
                                                    int parcial_ini1 = final_pos2 - 3;
                                                    String parcial_medio2 = str_total.substring(parcial_ini1, final_pos2);
                                                    String parcial_extremo2 = str_total.substring(0, parcial_ini1);
                                                    str_total = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                                } else {
                                                    int final_pos2 = str_total.length() - 3;
                                                    String parcial_final2 = str_total.substring(final_pos2);
                                                    String parcial_extremo2 = str_total.substring(0, final_pos2);
                                                    str_total = parcial_extremo2 + "." + parcial_final2;
                                                }
                                            }
                                            if (val.length() > 3) {
                                                if (val.length() > 6) {
                                                    int final_pos2 = val.length() - 3;
                                                    String parcial_final2 = val.substring(final_pos2);
                                                    int parcial_ini1 = final_pos2 - 3;
                                                    String parcial_medio2 = val.substring(parcial_ini1, final_pos2);
                                                    String parcial_extremo2 = val.substring(0, parcial_ini1);
                                                    val = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                                } else {
                                                    int final_pos2 = val.length() - 3;
                                                    String parcial_final2 = val.substring(final_pos2);
                                                    String parcial_extremo2 = val.substring(0, final_pos2);
                                                    val = parcial_extremo2 + "." + parcial_final2;
                                                }
                                            }
                                            StringItem string1 = new StringItem("", nombre + "\n");
                                            StringItem string2 = new StringItem("", "C: " + str_can + " Pr: " + val + " St: " + str_total + "\n");
                                            cant3[pos2][pos] = str_can;
                                            cant2[pos2][pos] = new TextField("N_Cantidad", "", 6, TextField.NUMERIC);
                                            res.append(string1);
                                            res.append(string2);
                                            res.append(cant2[pos2][pos]);
                                            buffer2.delete(l2, con2);
                                            con2 = 0;
                                            posiciones[0] = posiciones[0] + pos2 + "," + pos + ";";
                                            System.out.println("Posiciones" + posiciones[0]);
                                            pos++;
                                            pos3 += pos;
                                        }
                                    }
                                    String str_total3 = Integer.toString(totalPedido);
                                    if (str_total3.length() > 3) {
                                        if (str_total3.length() > 6) {
                                            int final_pos2 = str_total3.length() - 3;
                                            String parcial_final2 = str_total3.substring(final_pos2);
                                            int parcial_ini1 = final_pos2 - 3;
                                            String parcial_medio2 = str_total3.substring(parcial_ini1, final_pos2);
                                            String parcial_extremo2 = str_total3.substring(0, parcial_ini1);
                                            str_total3 = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                        } else {
                                            int final_pos2 = str_total3.length() - 3;
                                            String parcial_final2 = str_total3.substring(final_pos2);
                                            String parcial_extremo2 = str_total3.substring(0, final_pos2);
                                            str_total3 = parcial_extremo2 + "." + parcial_final2;
                                        }
                                    }
                                    total += totalPedido;
                                    cantt += acu;
                                    StringItem item = new StringItem("", "Total: $" + str_total3 + "\nProductos: " + Integer.toString(acu) + "\n");
                                    res.append(item);
                                    System.out.println("AQUI0" + this.izquierda + this.derecha);
                                    pos2++;
                                }
                            }
                            String str_total3 = Integer.toString(total);
                            if (str_total3.length() > 3) {
                                if (str_total3.length() > 6) {
                                    int final_pos2 = str_total3.length() - 3;
                                    String parcial_final2 = str_total3.substring(final_pos2);
                                    int parcial_ini1 = final_pos2 - 3;
                                    String parcial_medio2 = str_total3.substring(parcial_ini1, final_pos2);
                                    String parcial_extremo2 = str_total3.substring(0, parcial_ini1);
                                    str_total3 = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                } else {
                                    int final_pos2 = str_total3.length() - 3;
                                    String parcial_final2 = str_total3.substring(final_pos2);
                                    String parcial_extremo2 = str_total3.substring(0, final_pos2);
                                    str_total3 = parcial_extremo2 + "." + parcial_final2;
                                }
                            }
                            StringItem item = new StringItem("", "TOTAL: $" + str_total3 + "\nPROD: " + Integer.toString(cantt) + "\n");
                            res.append(item);
                            // enviarmod, unlike enviarult, adjusts the sales totals by the change
                            // in each line.
                            res.addCommand(enviarmod);
                            res.addCommand(atrasres2);
                            res.setCommandListener(this);
                            display.setCurrent(res);
                            break;
                        }
                        nit2 = new String[10];
                        pedidoant = new String[10];
                        pro2 = new String[10][50];
                        cant2 = new TextField[10][50];
                        cant3 = new String[10][50];
                        uni2 = new String[10][50];
                        din2 = new String[10][50];
                        obs2 = new String[10][50];
                        fec2 = new String[10];
                        derecha4 = new String[10];
                        posiciones = new String[1];
                        posiciones[0] = "";
                        pedidoant[0] = contenido.substring(0, contenido.indexOf(';'));//numero pedido
                        nit2[0] = contenido.substring(contenido.indexOf('n'), contenido.indexOf('p'));//nit
                        fec2[0] = contenido.substring(contenido.indexOf('f'), contenido.indexOf(';'));//fecha
                        System.out.println("FECHA" + fec2[pos2]);
                        String cont2 = contenido.substring(contenido.indexOf('p'), contenido.indexOf('f'));
                        String cont3 = contenido.substring(contenido.indexOf(';') + 1);
                        derecha4[0] = contenido.substring(contenido.indexOf(';'));
                        int acu = 0;
                        res = new Form("Ver/Mod Pedido");
                        String pal = cont2 + "p";
                        String restoProductos = cont3;
                        int l2 = 0, con2 = 0;
                        StringBuffer buffer2 = new StringBuffer();
                        for (int i2 = 1; i2 < pal.length(); i2++) {
                            if (pal.charAt(i2) != 'p') {
                                con2++;
                                buffer2.append(pal.charAt(i2));
                            } else {
                                acu++;
                                String item0 = restoProductos.substring(0, restoProductos.indexOf(','));
                                String nombre = item0.substring(0, item0.indexOf('|'));
                                restoProductos = restoProductos.substring(restoProductos.indexOf(',') + 1);
                                System.out.println(nombre);
                                System.out.println(restoProductos);
                                String palabra2 = buffer2.toString();
                                pro2[0][pos] = "p" + palabra2.substring(0, palabra2.indexOf('c'));
                                uni2[0][pos] = palabra2.substring(palabra2.indexOf('u'), palabra2.indexOf('d'));
                                din2[0][pos] = palabra2.substring(palabra2.indexOf('d'), palabra2.indexOf('o'));
                                obs2[0][pos] = palabra2.substring(palabra2.indexOf('o'));
                                String str_can = palabra2.substring(palabra2.indexOf('c') + 1, palabra2.indexOf('u'));
                                String val = palabra2.substring(palabra2.indexOf('d') + 1, palabra2.indexOf('o'));
                                int total2 = Integer.parseInt(str_can) * Integer.parseInt(val);
                                total += total2;
                                String str_total = Integer.toString(total2);
                                if (str_total.length() > 3) {
                                    if (str_total.length() > 6) {
                                        int final_pos2 = str_total.length() - 3;
                                        String parcial_final2 = str_total.substring(final_pos2);
                                        int parcial_ini1 = final_pos2 - 3;
                                        String parcial_medio2 = str_total.substring(parcial_ini1, final_pos2);
                                        String parcial_extremo2 = str_total.substring(0, parcial_ini1);
                                        str_total = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                    } else {
                                        int final_pos2 = str_total.length() - 3;
                                        String parcial_final2 = str_total.substring(final_pos2);
                                        String parcial_extremo2 = str_total.substring(0, final_pos2);
                                        str_total = parcial_extremo2 + "." + parcial_final2;
                                    }
                                }
                                if (val.length() > 3) {
                                    if (val.length() > 6) {
                                        int final_pos2 = val.length() - 3;
                                        String parcial_final2 = val.substring(final_pos2);
                                        int parcial_ini1 = final_pos2 - 3;
                                        String parcial_medio2 = val.substring(parcial_ini1, final_pos2);
                                        String parcial_extremo2 = val.substring(0, parcial_ini1);
                                        val = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                    } else {
                                        int final_pos2 = val.length() - 3;
                                        String parcial_final2 = val.substring(final_pos2);
                                        String parcial_extremo2 = val.substring(0, final_pos2);
                                        val = parcial_extremo2 + "." + parcial_final2;
                                    }
                                }
                                StringItem string1 = new StringItem("", nombre + "\n");
                                StringItem string2 = new StringItem("", "C: " + str_can + " Pr: " + val + " St: " + str_total + "\n");
                                cant3[0][pos] = str_can;
                                cant2[0][pos] = new TextField("N_Cantidad", "", 6, TextField.NUMERIC);
                                res.append(string1);
                                res.append(string2);
                                res.append(cant2[0][pos]);
                                buffer2.delete(l2, con2);
                                con2 = 0;
                                posiciones[0] = posiciones[0] + pos2 + "," + pos + ";";
                                System.out.println("Posiciones" + posiciones[0]);
                                pos++;
                            }
                        }
                        String str_total3 = Integer.toString(total);
                        if (str_total3.length() > 3) {
                            if (str_total3.length() > 6) {
                                int final_pos2 = str_total3.length() - 3;
                                String parcial_final2 = str_total3.substring(final_pos2);
                                int parcial_ini1 = final_pos2 - 3;
                                String parcial_medio2 = str_total3.substring(parcial_ini1, final_pos2);
                                String parcial_extremo2 = str_total3.substring(0, parcial_ini1);
                                str_total3 = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                            } else {
                                int final_pos2 = str_total3.length() - 3;
                                String parcial_final2 = str_total3.substring(final_pos2);
                                String parcial_extremo2 = str_total3.substring(0, final_pos2);
                                str_total3 = parcial_extremo2 + "." + parcial_final2;
                            }
                        }
                        StringItem item = new StringItem("", "Total: $" + str_total3 + "\nProductos: " + Integer.toString(acu) + "\n");
                        res.append(item);
                        res.addCommand(enviarmod);
                        res.addCommand(atrasres2);
                        res.setCommandListener(this);
                        display.setCurrent(res);
                        System.out.println(this.izquierda + this.derecha);
                        break;
                    }
                    // An empty store is deleted and the no-order alert is shown.
                    myRms.deleteRecord(nit + "p");
                    Alert alert = new Alert("Informaci\u00f3n", "No hay pedido para este cliente", null, null);
                    alert.setType(AlertType.INFO);
                    alert.setTimeout(Alert.FOREVER);
                    alert.addCommand(okalert);
                    display.setCurrent(alert);
                    break;
                }
                default:
                    break;
            }
        } else if (c == atrasped) {
            display.setCurrent(list3);
        }
        // Reports: 0 route ordering, 1 sales total, 2 and 3 product-name pages for stock and price
        // list.
        if (d == reportes && c != atrasrep) {
            switch (reportes.getSelectedIndex()) {
                case 0:
                    enrutamiento();
                    break;
                // Sales report from store "kedidos2", which holds "count,total"; "12,1234567"
                // shows 12 orders and $1.234.567.
                case 1: {
                    Form form = new Form("Ventas");
                    myRms.openRecStore("kedidos2");
                    if (myRms.tamano2 != 0) {
                        myRms.readRecords();
                        String contenido = myRms.str[0];
                        String numero = contenido.substring(0, contenido.indexOf(','));
                        String total2 = contenido.substring(contenido.indexOf(',') + 1);
                        if (total2.length() > 3) {
                            if (total2.length() > 6) {
                                int final_pos2 = total2.length() - 3;
                                String parcial_final2 = total2.substring(final_pos2);
                                int parcial_ini1 = final_pos2 - 3;
                                String parcial_medio2 = total2.substring(parcial_ini1, final_pos2);
                                String parcial_extremo2 = total2.substring(0, parcial_ini1);
                                total2 = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                            } else {

                                int final_pos2 = total2.length() - 3;
                                String parcial_final2 = total2.substring(final_pos2);
                                String parcial_extremo2 = total2.substring(0, final_pos2);
                                total2 = parcial_extremo2 + "." + parcial_final2;
                            }

                        }
                        StringItem c1 = new StringItem("", "Total Pedidos: " + numero + "\nTotal Vendido: $" + total2);

                        form.append(c1);
                        form.addCommand(atrastotal);
                        form.setCommandListener(this);
                        display.setCurrent(form);

                    } else {

                        Alert alert1 = new Alert("Informaci\u00f3n", "No Tiene Pedidos", null, null);
                        alert1.setType(AlertType.INFO);
                        alert1.setTimeout(Alert.FOREVER);
                        display.setCurrent(alert1);
                    }
                    myRms.cerrarRecStore();
                    break;
                }
                // Builds pages of product-store names from "letras" for the stock and price
                // reports; at name 5, 10, 15 and so on the page closes after that name.
                case 2:
                case 3: {
                    // Las letras se agrupan de a cinco por pantalla
                    letras = new String[6];
                    // acu is the count that closes a page: the first page takes names one to five,
                    // the next six to ten. letras has six pages, which holds up to 29 names.
                    int cont = 0;
                    int acu = 4;
                    int inicio = 0;
                    letras[inicio] = "";
                    myRms.openRecStore("letras");
                    myRms.readRecords();
                    myRms.cerrarRecStore();
                    String pedido4 = myRms.str[0];
                    int l = 0, con = 0;
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < pedido4.length(); i++) {
                        if (pedido4.charAt(i) != ';') {
                            con++;
                            buffer.append(pedido4.charAt(i));
                        } else {

                            String lt = buffer.toString();
                            cont++;
                            if (cont <= acu) {
                                letras[inicio] = letras[inicio] + lt + ",";
                            } else {
                                acu = acu + 5;
                                letras[inicio] = letras[inicio] + lt + ",";
                                inicio++;
                                letras[inicio] = "";
                            }
                            buffer.delete(l, con);
                            con = 0;
                        }
                    }
                    // Paging starts at the first page, and acu5 remembers the last page index,
                    // which may be an empty page.
                    acu4 = 0;
                    acu5 = inicio;
                    // Index 3 opens the price pages, index 2 the stock pages.
                    if (reportes.getSelectedIndex() == 3) {
                        letrasreports();
                        break;
                    }
                    letrasreports3();
                    break;
                }
                default:
                    break;
            }
        } else if (c == atrasrep) {
            display.setCurrent(list3);
        }

        // Stock report for one product store: each '*'-terminated entry is shown as its name and
        // the value after its last ';', dotted as thousands.
        if (d == letrasreportes3) {
            inventario = new Form("Inventario");
            String texto = "";
            myRms.openRecStore(letrasreportes3.getString(letrasreportes3.getSelectedIndex()));
            myRms.readRecords();
            myRms.cerrarRecStore();
            String productos = myRms.str[0];
            System.out.println(productos);
            int l = 0, con = 0;
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < productos.length(); i++) {
                if (productos.charAt(i) != '*') {
                    con++;
                    buffer.append(productos.charAt(i));
                } else {
                    String palabra = buffer.toString();
                    String producto = palabra.substring(0, palabra.indexOf(';'));
                    // The value after the last ';' is the stock field that tomapedido also reads.
                    String pre = palabra.substring(palabra.lastIndexOf(';') + 1);
                    if (pre.length() > 3) {
                        if (pre.length() > 6) {
                            int final_pos2 = pre.length() - 3;
                            String parcial_final2 = pre.substring(final_pos2);
                            int parcial_ini1 = final_pos2 - 3;
                            String parcial_medio2 = pre.substring(parcial_ini1, final_pos2);
                            String parcial_extremo2 = pre.substring(0, parcial_ini1);
                            // Writes the shared field d, which the product form also shows, so
                            // this report changes that text until tomapedido runs again.
                            this.d = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                        } else {

                            int final_pos2 = pre.length() - 3;
                            String parcial_final2 = pre.substring(final_pos2);
                            String parcial_extremo2 = pre.substring(0, final_pos2);
                            this.d = parcial_extremo2 + "." + parcial_final2;
                        }
                    } else {
                        this.d = pre;
                    }
                    texto += producto + ": " + this.d + "\n";
                    buffer.delete(l, con);
                    con = 0;
                }
            }
            StringItem item = new StringItem("", texto);
            inventario.append(item);
            inventario.addCommand(atrasinv2);
            inventario.setCommandListener(this);
            display.setCurrent(inventario);
        }

        // Price-list report: for each product it finds the maximum price of the client's price
        // list, so it expects pedidos to have set lista_precio.
        if (d == letrasreportes) {
            inventario = new Form("Lista Precios");
            String texto = "";
            myRms.openRecStore(letrasreportes.getString(letrasreportes.getSelectedIndex()));
            myRms.readRecords();
            myRms.cerrarRecStore();
            String productos = myRms.str[0];
            int l = 0, con = 0;
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < productos.length(); i++) {
                if (productos.charAt(i) != '*') {
                    con++;
                    buffer.append(productos.charAt(i));
                } else {
                    String palabra = buffer.toString();
                    String producto = palabra.substring(0, palabra.indexOf(';'));
                    // Skips the '|' and the two characters after it, then the next field, to reach
                    // the ':'-terminated maximum-price entries.
                    String pre2 = palabra.substring(palabra.indexOf('|') + 3);
                    String und = pre2.substring(pre2.indexOf(';') + 1);
                    String maximos = und.substring(0, und.indexOf(';'));
                    String pre = "";
                    StringBuffer sb1 = new StringBuffer();
                    for (int i1 = 0; i1 < maximos.length(); i1++) {
                        if (maximos.charAt(i1) != ':') {
                            sb1.append(maximos.charAt(i1));
                        } else {
                            // The first three characters are the list code; a match keeps the rest
                            // as the price, and no match leaves the price empty.
                            if (sb1.toString().substring(0, 3).equals(lista_precio)) {
                                pre = sb1.toString().substring(3);
                            }
                            sb1.delete(0, sb1.length());
                        }
                    }
                    if (pre.length() > 3) {
                        if (pre.length() > 6) {
                            int final_pos2 = pre.length() - 3;
                            String parcial_final2 = pre.substring(final_pos2);
                            int parcial_ini1 = final_pos2 - 3;
                            String parcial_medio2 = pre.substring(parcial_ini1, final_pos2);
                            String parcial_extremo2 = pre.substring(0, parcial_ini1);
                            this.d = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                        } else {

                            int final_pos2 = pre.length() - 3;
                            String parcial_final2 = pre.substring(final_pos2);
                            String parcial_extremo2 = pre.substring(0, final_pos2);
                            this.d = parcial_extremo2 + "." + parcial_final2;
                        }
                    } else {
                        this.d = pre;
                    }
                    texto += producto + ": " + this.d + "\n";
                    buffer.delete(l, con);
                    con = 0;
                }
            }
            StringItem item = new StringItem("", texto);
            inventario.append(item);
            inventario.addCommand(atrasinv);
            inventario.setCommandListener(this);
            display.setCurrent(inventario);
        }

        // Selecting a client opens its menu.
        if (d == list3 && c == List.SELECT_COMMAND) {

            pedidos();
        }
        // Each weekday opens its own client store; an empty store shows the not-downloaded alert
        // instead.
        if (d == list) {

            switch (list.getSelectedIndex()) {
                case 0:
                    myRms.openRecStore("Li");
                    myRms.cerrarRecStore();
                    if (myRms.tamano2 != 0) {
                        verruta("Li");
                    } else {
                        Alert alert = new Alert("Informaci\u00f3n", "No Tiene Clientes o no\nLos ha descargado.",
                                null, null);
                        alert.setType(AlertType.INFO);
                        alert.setTimeout(Alert.FOREVER);
                        alert.addCommand(okalert);
                        display.setCurrent(alert);
                    }
                    break;
                case 1:
                    myRms.openRecStore("Mi");
                    myRms.cerrarRecStore();
                    if (myRms.tamano2 != 0) {
                        verruta("Mi");
                    } else {
                        Alert alert = new Alert("Informaci\u00f3n", "No Tiene Clientes o no\nLos ha descargado.",
                                null, null);
                        alert.setType(AlertType.INFO);
                        alert.setTimeout(Alert.FOREVER);
                        alert.addCommand(okalert);
                        display.setCurrent(alert);
                    }
                    break;
                case 2:
                    myRms.openRecStore("Wi");
                    myRms.cerrarRecStore();
                    if (myRms.tamano2 != 0) {
                        verruta("Wi");
                    } else {
                        Alert alert = new Alert("Informaci\u00f3n", "No Tiene Clientes o no\nLos ha descargado.",
                                null, null);
                        alert.setType(AlertType.INFO);
                        alert.setTimeout(Alert.FOREVER);
                        alert.addCommand(okalert);
                        display.setCurrent(alert);
                    }
                    break;
                case 3:
                    myRms.openRecStore("Ji");
                    myRms.cerrarRecStore();
                    if (myRms.tamano2 != 0) {
                        verruta("Ji");
                    } else {
                        Alert alert = new Alert("Informaci\u00f3n", "No Tiene Clientes o no\nLos ha descargado.",
                                null, null);
                        alert.setType(AlertType.INFO);
                        alert.setTimeout(Alert.FOREVER);
                        alert.addCommand(okalert);
                        display.setCurrent(alert);
                    }
                    break;
                case 4:
                    myRms.openRecStore("Vi");
                    myRms.cerrarRecStore();
                    if (myRms.tamano2 != 0) {
                        verruta("Vi");
                    } else {
                        Alert alert = new Alert("Informaci\u00f3n", "No Tiene Clientes o no\nLos ha descargado.",
                                null, null);
                        alert.setType(AlertType.INFO);
                        alert.setTimeout(Alert.FOREVER);
                        alert.addCommand(okalert);
                        display.setCurrent(alert);
                    }
                    break;
                case 5:
                    myRms.openRecStore("Si");
                    myRms.cerrarRecStore();
                    if (myRms.tamano2 != 0) {
                        verruta("Si");
                    } else {
                        Alert alert = new Alert("Informaci\u00f3n", "No Tiene Clientes o no\nLos ha descargado.",
                                null, null);
                        alert.setType(AlertType.INFO);
                        alert.setTimeout(Alert.FOREVER);
                        alert.addCommand(okalert);
                        display.setCurrent(alert);
                    }
                    break;
                default:
                    break;
            }
        }
        // Records a non-purchase reason once per client in store "nokedidos" as "n" client "z"
        // reason ";", then sends the stored non-purchases.
        if (d == list7 && c != atrasnov) {
            System.out.println("AQUI");
            String cat = "";
            myRms.openRecStore("nokedidos");
            if (myRms.tamano2 != 0) {
                myRms.readRecords();
                String cat2 = myRms.str[0];
                // Each stored entry is checked for this client; a client already recorded is not
                // added again.
                boolean registrada = false;
                int l = 0, con = 0;
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < cat2.length(); i++) {
                    if (cat2.charAt(i) != ';') {
                        con++;
                        buffer.append(cat2.charAt(i));
                    } else {

                        String pedido = buffer.toString();
                        // The client is the text between the leading 'n' and the first 'z'.
                        if (pedido.substring(1, pedido.indexOf('z')).compareTo(this.nit) == 0) {
                            // El cliente ya tiene una no-compra registrada
                            registrada = true;
                            i = cat2.length();
                        }

                        buffer.delete(l, con);
                        con = 0;


                    }
                }
                // Appends the new entry; with client "900" and reason "03;Cerrado" it adds
                // "n900z03;".
                if (!registrada) {
                    String palabra = cat2 + "n" + this.nit + "z" + list7.getString(list7.getSelectedIndex()).substring(0, list7.getString(list7.getSelectedIndex()).indexOf(';')) + ";";
                    myRms.cerrarRecStore();
                    myRms.deleteRecord("nokedidos");
                    myRms.openRecStore("nokedidos");
                    myRms.writeRecord(palabra);
                }
            } else {
                // The store was opened above and was empty, so the first entry is written straight
                // into it.
                String palabra = cat + "n" + this.nit + "z" + list7.getString(list7.getSelectedIndex()).substring(0, list7.getString(list7.getSelectedIndex()).indexOf(';')) + ";";
                myRms.writeRecord(palabra);
            }
            myRms.cerrarRecStore();
            enviarnocompra();
        } else if (c == atrasnov) {
            // The selection is set to itself, so the back command returns to the same client.
            if (list3.getSelectedIndex() + 1 != list3.size()) {
                list3.setSelectedIndex(list3.getSelectedIndex(), true);
            }
            display.setCurrent(list3);
        }
        if (d == list5 && c != atrasl) {
            tomapedido();
        }
        if (d == letrasreportes2) {

            seleccion(letrasreportes2.getString(letrasreportes2.getSelectedIndex()));
        }

        // Back and finish are excluded so they do not trigger the item at the current index.
        if (d == pe && c != peatras && c != peterminar) {
            switch (pe.getSelectedIndex()) {
                case 0: {
                    // Product browsing needs "letras" from a product download; the pages are built
                    // as in the report and shown with letrasreports2.
                    myRms.openRecStore("letras");
                    myRms.cerrarRecStore();
                    if (myRms.tamano2 != 0) {
                        letras = new String[6];
                        int cont = 0;
                        int acu = 4;
                        int inicio = 0;
                        letras[inicio] = "";
                        myRms.openRecStore("letras");
                        myRms.readRecords();
                        myRms.cerrarRecStore();
                        String pedido4 = myRms.str[0];
                        int l = 0, con = 0;
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < pedido4.length(); i++) {
                            if (pedido4.charAt(i) != ';') {
                                con++;
                                buffer.append(pedido4.charAt(i));
                            } else {

                                String lt = buffer.toString();
                                cont++;
                                if (cont <= acu) {
                                    letras[inicio] = letras[inicio] + lt + ",";
                                } else {
                                    acu = acu + 5;
                                    letras[inicio] = letras[inicio] + lt + ",";
                                    inicio++;
                                    letras[inicio] = "";
                                }
                                buffer.delete(l, con);
                                con = 0;
                            }
                        }
                        acu4 = 0;
                        acu5 = inicio;
                        letrasreports2();
                    } else {

                        Alert alert = new Alert("Informaci\u00f3n", "No Tiene Productos Descargados.", null, null);
                        alert.setType(AlertType.INFO);
                        alert.setTimeout(Alert.FOREVER);
                        alert.addCommand(okalert);
                        display.setCurrent(alert);
                    }
                    break;
                }
                case 1:
                    // The summary runs only when the current order has lines.
                    if (!this.izquierda.equals("") && !this.derecha.equals("")) {

                        int l = 0, con = 0, cont = 0;
                        int total = 0;
                        res = new Form("Resumen");
                        // Same 'p' split as the stored orders, on izquierda without the client
                        // prefix, which enviard adds only when saving.
                        String pedido4 = this.izquierda + "p";
                        String pedido3 = this.derecha;
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 1; i < pedido4.length(); i++) {
                            if (pedido4.charAt(i) != 'p') {
                                con++;
                                buffer.append(pedido4.charAt(i));
                            } else {
                                cont++;
                                String pro1 = pedido3.substring(0, pedido3.indexOf(','));
                                String nombre = pro1.substring(0, pro1.indexOf('|'));
                                String precioTotal = pro1.substring(pro1.indexOf('|') + 1);
                                // The total in derecha is a double such as "4500.0"; casting to
                                // long gives "4500".
                                String pre = String.valueOf((long) Double.parseDouble(precioTotal));
                                pedido3 = pedido3.substring(pedido3.indexOf(',') + 1);


                                String pal = buffer.toString();
                                String str_can = pal.substring(pal.indexOf('c') + 1, pal.indexOf('u'));
                                String val = pal.substring(pal.indexOf('d') + 1, pal.indexOf('o'));
                                // The order total adds the stored line totals, which include any
                                // unit conversion.
                                total += Integer.parseInt(pre);
                                String str_total = pre;
                                if (str_total.length() > 3) {
                                    if (str_total.length() > 6) {
                                        int final_pos2 = str_total.length() - 3;
                                        String parcial_final2 = str_total.substring(final_pos2);
                                        int parcial_ini1 = final_pos2 - 3;
                                        String parcial_medio2 = str_total.substring(parcial_ini1, final_pos2);
                                        String parcial_extremo2 = str_total.substring(0, parcial_ini1);
                                        str_total = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                    } else {
                                        int final_pos2 = str_total.length() - 3;
                                        String parcial_final2 = str_total.substring(final_pos2);
                                        String parcial_extremo2 = str_total.substring(0, final_pos2);
                                        str_total = parcial_extremo2 + "." + parcial_final2;
                                    }
                                }
                                if (val.length() > 3) {
                                    if (val.length() > 6) {
                                        int final_pos2 = val.length() - 3;
                                        String parcial_final2 = val.substring(final_pos2);
                                        int parcial_ini1 = final_pos2 - 3;
                                        String parcial_medio2 = val.substring(parcial_ini1, final_pos2);
                                        String parcial_extremo2 = val.substring(0, parcial_ini1);
                                        val = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                    } else {
                                        int final_pos2 = val.length() - 3;
                                        String parcial_final2 = val.substring(final_pos2);
                                        String parcial_extremo2 = val.substring(0, final_pos2);
                                        val = parcial_extremo2 + "." + parcial_final2;
                                    }
                                }
                                StringItem string1 = new StringItem("", nombre + "\n");
                                StringItem string2 = new StringItem("", "C: " + str_can + " Pr: " + val + " St: " + str_total + "\n");
                                res.append(string1);
                                res.append(string2);
                                buffer.delete(l, con);
                                con = 0;
                            }
                        }
                        double to = total;
                        // The discount is rounded up before it is subtracted: total 10000 at 5
                        // percent gives 500.0 and a net of 9500, shown as "9.500".
                        double por = to * (this.descuento / 100.0);
                        double tt = to - Math.ceil(por);
                        String str_total = String.valueOf((long) tt);
                        if (str_total.length() > 3) {
                            if (str_total.length() > 6) {
                                int final_pos2 = str_total.length() - 3;
                                String parcial_final2 = str_total.substring(final_pos2);
                                int parcial_ini1 = final_pos2 - 3;
                                String parcial_medio2 = str_total.substring(parcial_ini1, final_pos2);
                                String parcial_extremo2 = str_total.substring(0, parcial_ini1);
                                str_total = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                            } else {
                                int final_pos2 = str_total.length() - 3;
                                String parcial_final2 = str_total.substring(final_pos2);
                                String parcial_extremo2 = str_total.substring(0, final_pos2);
                                str_total = parcial_extremo2 + "." + parcial_final2;
                            }
                        }
                        StringItem item = new StringItem("", "Total: $" + str_total + "\nProductos: " + Integer.toString(cont) + "\nDescuento: " + String.valueOf(Math.ceil(por)));
                        res.append(item);
                        res.addCommand(atrasres);
                        res.setCommandListener(this);
                        display.setCurrent(res);
                        System.out.println(this.izquierda + this.derecha);

                    }
                    break;
                default:
                    break;
            }
        } else if (c == peatras) {
            // Leaving the order menu returns to the client menu.
            display.setCurrent(list4);
        } else if (c == peterminar) {
            // The order minimum comes from store "w" without its last character; "20000;" gives
            // 20000, and an empty store leaves tope as it was.
            myRms.openRecStore("w");
            myRms.cerrarRecStore();
            if (myRms.tamano2 > 0) {
                myRms.openRecStore("w");
                myRms.readRecords();
                myRms.cerrarRecStore();
                String contenidoTope = myRms.str[0];
                tope = Integer.parseInt(contenidoTope.substring(0, contenidoTope.length() - 1));
            } else {
                myRms.deleteRecord("w");
            }
            myRms.openRecStore(nit + "p");
            myRms.cerrarRecStore();
            System.out.println("TOOPE " + tope);
            // The confirmation appears when the order reaches the minimum or the client already
            // has stored orders; otherwise the user is asked whether to go on with a smaller
            // order.
            if (totalto >= tope || myRms.tamano2 > 0) {

                Alert alert = new Alert("Informaci\u00f3n", "\u00bfEsta seguro de terminar?", null, null);
                alert.setType(AlertType.INFO);

                alert.setTimeout(Alert.FOREVER);
                alert.setCommandListener(this);
                alert.addCommand(alertsi);
                alert.addCommand(alertno);
                display.setCurrent(alert);

            } else {
                // The empty order store of this client is removed with deleteRecord2.
                if (myRms.tamano2 == 0)
                    myRms.deleteRecord2(nit + "p");
                Alert alert = new Alert("Informaci\u00f3n", "Ped. menor a $" + tope + "\n\u00bfDesea Continuar?", null, null);
                alert.setType(AlertType.INFO);

                alert.setTimeout(Alert.FOREVER);
                alert.setCommandListener(this);
                alert.addCommand(continuarsi);
                alert.addCommand(continuarno);
                display.setCurrent(alert);
            }
        }
        // Confirms the user change: the new zone replaces the stored one and every other store
        // except the login and zone stores is deleted.
        if (c == okcod) {
            myRms.deleteRecord("ventas2");
            myRms.openRecStore("ventas2");
            myRms.writeRecord(zona);
            myRms.cerrarRecStore();
            // The platform lists every record store of this MIDlet, so the stores from the
            // previous user are found by name.
            String[] stores = RecordStore.listRecordStores();
            for (int n = 0; n < stores.length; n++) {
                if (!stores[n].equals("clave1") && !stores[n].equals("ventas2")) {
                    myRms.deleteRecord(stores[n]);
                }

                screen();
            }
        }
        if (c == nocod) {
            display.setCurrent(menu);
        }
        if (c == atrasreportes) {
            display.setCurrent(reportes);
        }
        if (c == atrasreportes2) {
            System.out.println("AQUI");
            display.setCurrent(pe);
        }
        if (c == okmensajes) {
            System.out.println("aqui");
            if (list3.getSelectedIndex() + 1 != list3.size()) {
                list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
            }
            display.setCurrent(list3);
        }
        if (c == atrasreportes3) {
            display.setCurrent(reportes);
        }
        // The three next-page commands advance acu4 and wrap to the first page after acu5.
        if (c == sigreportes) {
            acu4++;
            if (acu4 <= acu5) {
                letrasreports();
            } else {
                acu4 = 0;
                letrasreports();
            }
        }
        if (c == sigreportes2) {
            acu4++;
            if (acu4 <= acu5) {
                letrasreports2();
            } else {
                acu4 = 0;
                letrasreports2();
            }
        }
        if (c == sigreportes3) {
            acu4++;
            if (acu4 <= acu5) {
                letrasreports3();
            } else {
                acu4 = 0;
                letrasreports3();
            }
        }
        // Back from the observations keeps the selections; siguiente reads them.
        if (c == okobservacion) {
            display.setCurrent(productos);
        }
        if (c == enviarult) {
            // posiciones[0] lista "pedido,producto;" de cada cantidad editable
            String posicion = posiciones[0];
            System.out.println("Almacenamiento" + posicion);
            int l = 0;
            int con = 0;
            int ped = 0;
            String prod = "";
            String pedidos = "";
            StringBuffer buffer = new StringBuffer();
            // Walks the saved "order,line;" pairs in order. While the order index stays the same,
            // each line is added to prod; when it changes, the finished order is written to
            // "kedidos" and prod restarts with the new line.
            for (int i2 = 0; i2 < posicion.length(); i2++) {
                if (posicion.charAt(i2) != ';') {
                    con++;
                    buffer.append(posicion.charAt(i2));
                } else {
                    String post = buffer.toString();
                    int lead2 = Integer.parseInt(post.substring(0, post.indexOf(',')));
                    int follow2 = Integer.parseInt(post.substring(post.indexOf(',') + 1));
                    // A new order index means order ped is complete.
                    if (ped != lead2) {
                        // The order is rebuilt as client, lines and suffix; the display part is
                        // left out because "kedidos" keeps only the encoded part.
                        String pedido = nit2[ped] + prod + fec2[ped];
                        System.out.println("Npedido" + pedido);
                        myRms.openRecStore("kedidos");
                        if (myRms.tamano2 != 0) {
                            myRms.readRecords();
                            String ctn = "";
                            String contenido = myRms.str[0] + ";";
                            int l1 = 0, l2 = 0;
                            boolean encontro = false;
                            StringBuffer buffer3 = new StringBuffer();
                            for (int i1 = 0; i1 < contenido.length(); i1++) {
                                if (contenido.charAt(i1) != ';') {
                                    l2++;
                                    buffer3.append(contenido.charAt(i1));
                                } else {
                                    String ctn2 = buffer3.toString();
                                    // The stored order equal to its original key is replaced; if
                                    // none matches, the rebuilt one is added at the end.
                                    if (ctn2.compareTo(pedidoant[ped]) == 0) {
                                        ctn += pedido + ";";
                                        encontro = true;
                                    } else {
                                        ctn += ctn2 + ";";
                                    }
                                    buffer3.delete(l1, l2);
                                    l2 = 0;
                                }
                            }
                            // Orders not found in "kedidos" are added, so a resend of an order
                            // already sent is stored again.
                            if (!encontro) {
                                ctn += pedido + ";";
                            }
                            String ctn1 = ctn.substring(0, ctn.length() - 1);
                            myRms.cerrarRecStore();
                            myRms.deleteRecord("kedidos");
                            myRms.openRecStore("kedidos");
                            myRms.writeRecord(ctn1);
                            myRms.cerrarRecStore();
                        } else {
                            myRms.writeRecord(pedido);
                            myRms.cerrarRecStore();
                        }
                        // Collects the full order, display part included, for the client's store,
                        // with '=' between orders.
                        pedidos += nit2[ped] + prod + fec2[ped] + derecha4[ped] + "=";
                        // A filled field uses the new quantity; otherwise the old one is used.
                        // Either way the line total is added to the sales report in "kedidos2".
                        if (!cant2[lead2][follow2].getString().equals("")) {
                            myRms.openRecStore("kedidos2");
                            myRms.cerrarRecStore();
                            System.out.println(din2[lead2][follow2]);
                            String val = din2[lead2][follow2].substring(din2[lead2][follow2].indexOf('d') + 1);
                            int total2 = Integer.parseInt(cant2[lead2][follow2].getString()) * Integer.parseInt(val);
                            if (myRms.tamano2 != 0) {
                                myRms.openRecStore("kedidos2");
                                myRms.readRecords();
                                String contenido = myRms.str[0];
                                String numero = contenido.substring(0, contenido.indexOf(','));
                                String con2 = contenido.substring(contenido.indexOf(',') + 1);
                                int numero2 = Integer.parseInt(numero) + 1;
                                int total3 = Integer.parseInt(con2) + total2;
                                myRms.cerrarRecStore();
                                myRms.deleteRecord("kedidos2");
                                myRms.openRecStore("kedidos2");
                                myRms.writeRecord(Integer.toString(numero2) + "," + Integer.toString(total3));
                                myRms.cerrarRecStore();
                            } else {
                                myRms.openRecStore("kedidos2");
                                myRms.writeRecord("1," + Integer.toString(total2));
                                myRms.cerrarRecStore();
                            }
                            // prod restarts with the first line of the new order.
                            prod = pro2[lead2][follow2] + "c" + cant2[lead2][follow2].getString() + uni2[lead2][follow2] + din2[lead2][follow2] + obs2[lead2][follow2];
                        } else {
                            myRms.openRecStore("kedidos2");
                            myRms.cerrarRecStore();
                            System.out.println(din2[lead2][follow2]);
                            String val = din2[lead2][follow2].substring(din2[lead2][follow2].indexOf('d') + 1);
                            int total2 = Integer.parseInt(cant3[lead2][follow2]) * Integer.parseInt(val);
                            if (myRms.tamano2 != 0) {
                                myRms.openRecStore("kedidos2");
                                myRms.readRecords();
                                String contenido = myRms.str[0];
                                String numero = contenido.substring(0, contenido.indexOf(','));
                                String con2 = contenido.substring(contenido.indexOf(',') + 1);
                                int numero2 = Integer.parseInt(numero) + 1;
                                int total3 = Integer.parseInt(con2) + total2;
                                myRms.cerrarRecStore();
                                myRms.deleteRecord("kedidos2");
                                myRms.openRecStore("kedidos2");
                                myRms.writeRecord(Integer.toString(numero2) + "," + Integer.toString(total3));
                                myRms.cerrarRecStore();
                            } else {
                                myRms.openRecStore("kedidos2");
                                myRms.writeRecord("1," + Integer.toString(total2));
                                myRms.cerrarRecStore();
                            }
                            prod = pro2[lead2][follow2] + "c" + cant3[lead2][follow2] + uni2[lead2][follow2] + din2[lead2][follow2] + obs2[lead2][follow2];
                        }
                        // From here on the lines belong to order lead2.
                        ped = lead2;
                    } else if (!cant2[lead2][follow2].getString().equals("")) {
                        myRms.openRecStore("kedidos2");
                        myRms.cerrarRecStore();
                        System.out.println(din2[lead2][follow2]);
                        String val = din2[lead2][follow2].substring(din2[lead2][follow2].indexOf('d') + 1);
                        int total2 = Integer.parseInt(cant2[lead2][follow2].getString()) * Integer.parseInt(val);
                        if (myRms.tamano2 != 0) {
                            myRms.openRecStore("kedidos2");
                            myRms.readRecords();
                            String contenido = myRms.str[0];
                            String numero = contenido.substring(0, contenido.indexOf(','));
                            String con2 = contenido.substring(contenido.indexOf(',') + 1);
                            int numero2 = Integer.parseInt(numero) + 1;
                            int total3 = Integer.parseInt(con2) + total2;
                            myRms.cerrarRecStore();
                            myRms.deleteRecord("kedidos2");
                            myRms.openRecStore("kedidos2");
                            myRms.writeRecord(Integer.toString(numero2) + "," + Integer.toString(total3));
                            myRms.cerrarRecStore();
                        } else {
                            myRms.openRecStore("kedidos2");
                            myRms.writeRecord("1," + Integer.toString(total2));
                            myRms.cerrarRecStore();
                        }
                        prod += pro2[lead2][follow2] + "c" + cant2[lead2][follow2].getString() + uni2[lead2][follow2] + din2[lead2][follow2] + obs2[lead2][follow2];
                    } else {
                        myRms.openRecStore("kedidos2");
                        myRms.cerrarRecStore();
                        System.out.println(din2[lead2][follow2]);
                        String val = din2[lead2][follow2].substring(din2[lead2][follow2].indexOf('d') + 1);
                        int total2 = Integer.parseInt(cant3[lead2][follow2]) * Integer.parseInt(val);
                        if (myRms.tamano2 != 0) {
                            myRms.openRecStore("kedidos2");
                            myRms.readRecords();
                            String contenido = myRms.str[0];
                            String numero = contenido.substring(0, contenido.indexOf(','));
                            String con2 = contenido.substring(contenido.indexOf(',') + 1);
                            int numero2 = Integer.parseInt(numero) + 1;
                            int total3 = Integer.parseInt(con2) + total2;
                            myRms.cerrarRecStore();
                            myRms.deleteRecord("kedidos2");
                            myRms.openRecStore("kedidos2");
                            myRms.writeRecord(Integer.toString(numero2) + "," + Integer.toString(total3));
                            myRms.cerrarRecStore();
                        } else {
                            myRms.openRecStore("kedidos2");
                            myRms.writeRecord("1," + Integer.toString(total2));
                            myRms.cerrarRecStore();
                        }
                        prod += pro2[lead2][follow2] + "c" + cant3[lead2][follow2] + uni2[lead2][follow2] + din2[lead2][follow2] + obs2[lead2][follow2];
                    }
                    buffer.delete(l, con);
                    con = 0;
                }
            }
            // After the loop, the last order is still in prod and is written the same way.
            String pedido = nit2[ped] + prod + fec2[ped];
            System.out.println("PEDIDOSDERECHA4 " + derecha4[ped]);
            myRms.openRecStore("kedidos");
            if (myRms.tamano2 != 0) {
                myRms.readRecords();
                String ctn = "";
                String contenido = myRms.str[0] + ";";
                int l1 = 0, l2 = 0;
                boolean encontro = false;
                StringBuffer buffer3 = new StringBuffer();
                for (int i1 = 0; i1 < contenido.length(); i1++) {
                    if (contenido.charAt(i1) != ';') {
                        l2++;
                        buffer3.append(contenido.charAt(i1));
                    } else {
                        String ctn2 = buffer3.toString();
                        if (ctn2.compareTo(pedidoant[ped]) == 0) {
                            ctn += pedido + ";";
                            encontro = true;
                        } else {
                            ctn += ctn2 + ";";
                        }
                        buffer3.delete(l1, l2);
                        l2 = 0;
                    }
                }
                if (!encontro) {
                    ctn += pedido + ";";
                }
                String ctn1 = ctn.substring(0, ctn.length() - 1);
                myRms.cerrarRecStore();
                myRms.deleteRecord("kedidos");
                myRms.openRecStore("kedidos");
                myRms.writeRecord(ctn1);
                myRms.cerrarRecStore();
            } else {
                myRms.writeRecord(pedido);
                myRms.cerrarRecStore();
            }
            // Rewrites the client's store with all orders, replaces nit+"p", removes the
            // last-order copy in nit+"u" and starts the send.
            String pedidosfinal = pedidos + nit2[ped] + prod + fec2[ped] + derecha4[ped];
            myRms.deleteRecord(nit + "p");
            myRms.openRecStore(nit + "p");
            myRms.writeRecord(pedidosfinal);
            myRms.cerrarRecStore();
            myRms.deleteRecord(nit + "u");
            enviardatos();
        }
        // Same walk as enviarult, but the sales totals change only by the difference for lines
        // whose quantity was edited; lines left empty change nothing.
        if (c == enviarmod) {
            // posiciones[0] lista "pedido,producto;" de cada cantidad editable
            String posicion = posiciones[0];
            System.out.println("Almacenamiento" + posicion);
            int l = 0;
            int con = 0;
            int ped = 0;
            String prod = "";
            String pedidos = "";
            StringBuffer buffer = new StringBuffer();
            for (int i2 = 0; i2 < posicion.length(); i2++) {
                if (posicion.charAt(i2) != ';') {
                    con++;
                    buffer.append(posicion.charAt(i2));
                } else {
                    String post = buffer.toString();
                    int lead2 = Integer.parseInt(post.substring(0, post.indexOf(',')));
                    int follow2 = Integer.parseInt(post.substring(post.indexOf(',') + 1));
                    // When a new order starts, the finished one replaces its stored copy in
                    // "kedidos" as in the handler above.
                    if (ped != lead2) {
                        String pedido = nit2[ped] + prod + fec2[ped];
                        System.out.println("Npedido" + pedido);
                        myRms.openRecStore("kedidos");
                        if (myRms.tamano2 != 0) {
                            myRms.readRecords();
                            String ctn = "";
                            String contenido = myRms.str[0] + ";";
                            int l1 = 0, l2 = 0;
                            boolean encontro = false;
                            StringBuffer buffer3 = new StringBuffer();
                            for (int i1 = 0; i1 < contenido.length(); i1++) {
                                if (contenido.charAt(i1) != ';') {
                                    l2++;
                                    buffer3.append(contenido.charAt(i1));
                                } else {
                                    String ctn2 = buffer3.toString();
                                    if (ctn2.compareTo(pedidoant[ped]) == 0) {
                                        ctn += pedido + ";";
                                        encontro = true;
                                    } else {
                                        ctn += ctn2 + ";";
                                    }
                                    buffer3.delete(l1, l2);
                                    l2 = 0;
                                }
                            }
                            if (!encontro) {
                                ctn += pedido + ";";
                            }
                            String ctn1 = ctn.substring(0, ctn.length() - 1);
                            myRms.cerrarRecStore();
                            myRms.deleteRecord("kedidos");
                            myRms.openRecStore("kedidos");
                            myRms.writeRecord(ctn1);
                            myRms.cerrarRecStore();
                        } else {
                            myRms.writeRecord(pedido);
                            myRms.cerrarRecStore();
                        }
                        pedidos += nit2[ped] + prod + fec2[ped] + derecha4[ped] + "=";
                        if (!cant2[lead2][follow2].getString().equals("")) {
                            prod = pro2[lead2][follow2] + "c" + cant2[lead2][follow2].getString() + uni2[lead2][follow2] + din2[lead2][follow2] + obs2[lead2][follow2];
                            System.out.println(din2[lead2][follow2]);
                            System.out.println(din2[lead2][follow2]);
                            String val = din2[lead2][follow2].substring(din2[lead2][follow2].indexOf('d') + 1);
                            int total2 = Integer.parseInt(cant3[lead2][follow2]) * Integer.parseInt(val);
                            int total3 = Integer.parseInt(cant2[lead2][follow2].getString()) * Integer.parseInt(val);
                            myRms.openRecStore("kedidos2");
                            myRms.readRecords();
                            String contenido = myRms.str[0];
                            String numero = contenido.substring(0, contenido.indexOf(','));
                            // Subtracts the old line total and adds the new one: old 3 and new 5
                            // at 1500 changes the total by -4500 + 7500 = +3000; the order count
                            // is unchanged.
                            int nuevoTotal = (Integer.parseInt(contenido.substring(contenido.indexOf(',') + 1)) - total2) + total3;
                            myRms.cerrarRecStore();
                            myRms.deleteRecord("kedidos2");
                            myRms.openRecStore("kedidos2");
                            myRms.writeRecord(numero + "," + Integer.toString(nuevoTotal));
                            myRms.cerrarRecStore();
                        } else {
                            prod = pro2[lead2][follow2] + "c" + cant3[lead2][follow2] + uni2[lead2][follow2] + din2[lead2][follow2] + obs2[lead2][follow2];
                        }
                        // Lines after this point belong to order lead2.
                        ped = lead2;
                    } else if (!cant2[lead2][follow2].getString().equals("")) {
                        prod += pro2[lead2][follow2] + "c" + cant2[lead2][follow2].getString() + uni2[lead2][follow2] + din2[lead2][follow2] + obs2[lead2][follow2];
                        System.out.println(din2[lead2][follow2]);
                        String val = din2[lead2][follow2].substring(din2[lead2][follow2].indexOf('d') + 1);
                        int total2 = Integer.parseInt(cant3[lead2][follow2]) * Integer.parseInt(val);
                        int total3 = Integer.parseInt(cant2[lead2][follow2].getString()) * Integer.parseInt(val);
                        myRms.openRecStore("kedidos2");
                        myRms.readRecords();
                        String contenido = myRms.str[0];
                        String numero = contenido.substring(0, contenido.indexOf(','));
                        int nuevoTotal = (Integer.parseInt(contenido.substring(contenido.indexOf(',') + 1)) - total2) + total3;
                        myRms.cerrarRecStore();
                        myRms.deleteRecord("kedidos2");
                        myRms.openRecStore("kedidos2");
                        myRms.writeRecord(numero + "," + Integer.toString(nuevoTotal));
                        myRms.cerrarRecStore();
                    } else {
                        prod += pro2[lead2][follow2] + "c" + cant3[lead2][follow2] + uni2[lead2][follow2] + din2[lead2][follow2] + obs2[lead2][follow2];
                    }
                    buffer.delete(l, con);
                    con = 0;
                }
            }
            String pedido = nit2[ped] + prod + fec2[ped];
            System.out.println("PEDIDOSDERECHA4 " + derecha4[ped]);
            myRms.openRecStore("kedidos");
            if (myRms.tamano2 != 0) {
                myRms.readRecords();
                String ctn = "";
                String contenido = myRms.str[0] + ";";
                int l1 = 0, l2 = 0;
                boolean encontro = false;
                StringBuffer buffer3 = new StringBuffer();
                for (int i1 = 0; i1 < contenido.length(); i1++) {
                    if (contenido.charAt(i1) != ';') {
                        l2++;
                        buffer3.append(contenido.charAt(i1));
                    } else {
                        String ctn2 = buffer3.toString();
                        if (ctn2.compareTo(pedidoant[ped]) == 0) {
                            ctn += pedido + ";";
                            encontro = true;
                        } else {
                            ctn += ctn2 + ";";
                        }
                        buffer3.delete(l1, l2);
                        l2 = 0;
                    }
                }
                if (!encontro) {
                    ctn += pedido + ";";
                }
                String ctn1 = ctn.substring(0, ctn.length() - 1);
                myRms.cerrarRecStore();
                myRms.deleteRecord("kedidos");
                myRms.openRecStore("kedidos");
                myRms.writeRecord(ctn1);
                myRms.cerrarRecStore();
            } else {
                myRms.writeRecord(pedido);
                myRms.cerrarRecStore();
            }
            String pedidosfinal = pedidos + nit2[ped] + prod + fec2[ped] + derecha4[ped];
            myRms.deleteRecord(nit + "p");
            myRms.openRecStore(nit + "p");
            myRms.writeRecord(pedidosfinal);
            myRms.cerrarRecStore();
            myRms.deleteRecord(nit + "u");
            enviardatos();
        }

        if (c == okregre) {
            System.out.println("AQUI");
        }

        // Confirming the finish asks for the delivery time; the chosen index plus one becomes the
        // "f" value of the order.
        if (c == alertsi) {
            termi = new List("Entregar Dentro de:", Choice.EXCLUSIVE);
            termi.append("1 Dia", null);
            termi.append("2 D\u00edas", null);
            termi.append("3 D\u00edas", null);
            termi.append("4 D\u00edas", null);
            termi.append("5 D\u00edas", null);
            termi.addCommand(enviard);
            termi.setCommandListener(this);
            display.setCurrent(termi);


        }
        // These commands start sends and menus whose methods check for pending data themselves.
        if (c == enviard2) {
            enviardatos();
        }
        if (c == enviard3) {
            enviarnocompra();
        }
        if (c == cmdreportes) {
            reportes();
        }
        if (c == infok) {
            display.setCurrent(list3);
        }
        if (c == pa3) {
            enviardatos();
        }
        if (c == pa4) {
            enviarnocompra();
        }

        // The route cannot be closed while store "enrutamiento2" holds the flag set by enviard;
        // only an empty store allows the confirmation.
        if (c == terminar4) {
            myRms.openRecStore("enrutamiento2");
            myRms.cerrarRecStore();
            if (myRms.tamano2 == 0) {
                Alert alert = new Alert("Informaci\u00f3n", "\u00bfEsta seguro de terminar?", null, null);
                alert.setType(AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                alert.setCommandListener(this);
                alert.addCommand(terminarsi);
                alert.addCommand(terminarno);
                display.setCurrent(alert);
            } else {
                Alert alert = new Alert("Informaci\u00f3n", "Debe enviar la enrutada", null, null);
                alert.setType(AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                alert.addCommand(okalert);
                display.setCurrent(alert);
            }
        }
        if (c == terminarsi) {
            terminar();
        }
        if (c == terminarno) {
            display.setCurrent(list3);
        }
        // Proposes the next route position as the order count plus one, or 1 when no count is
        // stored.
        if (c == enruta) {
            myRms.openRecStore("kedidos2");
            if (myRms.tamano2 != 0) {
                myRms.readRecords();
                String contenido = myRms.str[0];
                String numero = contenido.substring(0, contenido.indexOf(','));
                int i = Integer.parseInt(numero) + 1;
                enruta2 = new Form("Enrutada");
                valorenruta = new TextField("Posici\u00f3n", Integer.toString(i), 3, TextField.NUMERIC);
            } else {
                enruta2 = new Form("Enrutada");
                valorenruta = new TextField("Posici\u00f3n", "1", 3, TextField.NUMERIC);
            }
            enruta2.append(valorenruta);
            enruta2.addCommand(enviard);
            enruta2.setCommandListener(this);
            myRms.cerrarRecStore();
            display.setCurrent(enruta2);
        }
        // Saves the current order and sends it. It adds the order to the sales report and to the
        // client's store, routes a client seen for the first time, queues the order in "kedidos",
        // clears the order and calls enviardatos.
        if (c == enviard) {
            // The flag blocks a second tap until GaugeUpdater3 finishes and clears it.
            if (this.validarenvio == false) {
                this.validarenvio = true;
                myRms.openRecStore("kedidos2");
                String num;
                if (myRms.tamano2 != 0) {
                    myRms.readRecords();
                    String contenido = myRms.str[0];
                    String numero = contenido.substring(0, contenido.indexOf(','));
                    String con2 = contenido.substring(contenido.indexOf(',') + 1);
                    // The report's count grows by one and its total by totalto; "4,90000" with a
                    // 10000 order becomes "5,100000".
                    int i = Integer.parseInt(numero) + 1;
                    String val = Long.toString((long) this.totalto);
                    int i2 = Integer.parseInt(con2) + Integer.parseInt(val);
                    myRms.cerrarRecStore();
                    myRms.deleteRecord("kedidos2");
                    myRms.openRecStore("kedidos2");
                    myRms.writeRecord(i + "," + i2);
                    num = Integer.toString(i);
                } else {
                    String val = Long.toString((long) this.totalto);
                    myRms.writeRecord("1," + val);
                    num = "1";
                }
                myRms.cerrarRecStore();
                // The order is counted, so its running total is cleared before the next one
                // starts.
                this.totalto = 0;
                // Adds the client prefix and the suffix with the delivery days and the order
                // number: "p12c3…" becomes "n900p12c3…f1m5".
                this.izquierda = "n" + nit + this.izquierda + "f" + (termi.getSelectedIndex() + 1) + "m" + num;
                String todo = this.izquierda + ";" + this.derecha;
                myRms.openRecStore(nit + "p");
                int primero = 1;
                if (myRms.tamano2 != 0) {
                    myRms.readRecords();
                    String anterior = myRms.str[0];
                    // Earlier orders of the client stay in front, separated by '='.
                    todo = anterior + "=" + todo;
                    myRms.cerrarRecStore();
                    myRms.deleteRecord(nit + "p");
                    myRms.openRecStore(nit + "p");
                }
                myRms.writeRecord(todo);
                myRms.cerrarRecStore();
                myRms.openRecStore("enrutamiento");
                myRms.cerrarRecStore();
                if (myRms.tamano2 > 0) {
                    myRms.openRecStore("enrutamiento");
                    myRms.readRecords();
                    myRms.cerrarRecStore();
                    // A client already in the route keeps its position and is not added again.
                    if (myRms.str[0].indexOf("n" + nit + "e") != -1) {
                        primero = 0;
                    }
                }
                // Solo se enruta el cliente si aun no esta en el enrutamiento
                if (primero != 0) {
                    System.out.println("AQUIcxx");
                    // The flag makes terminar4 demand that the route be sent before the route
                    // ends.
                    myRms.deleteRecord("enrutamiento2");
                    myRms.openRecStore("enrutamiento2");
                    myRms.writeRecord("1");
                    myRms.cerrarRecStore();
                    myRms.openRecStore("enrutamiento");
                    myRms.cerrarRecStore();
                    if (myRms.tamano2 != 0) {
                        myRms.openRecStore("enrutamiento");
                        myRms.readRecords();
                        myRms.cerrarRecStore();
                        String mostrar = myRms.str[0];
                        // The new position follows the last one: a store ending "…e7;" gets
                        // "zABCn900e8;" appended.
                        int num2 = Integer.parseInt(mostrar.substring(mostrar.lastIndexOf('e') + 1, mostrar.lastIndexOf(';')));
                        num2++;
                        String mostrar2 = mostrar + "z" + this.rz + "n" + nit + "e" + num2 + ";";
                        myRms.deleteRecord("enrutamiento");
                        myRms.openRecStore("enrutamiento");
                        myRms.writeRecord(mostrar2);
                        myRms.cerrarRecStore();
                    } else {
                        myRms.openRecStore("enrutamiento");
                        myRms.writeRecord("z" + this.rz + "n" + nit + "e1;");
                        myRms.cerrarRecStore();
                    }
                }
                // A new order replaces the client's last-order copy.
                myRms.deleteRecord(nit + "u");
                myRms.openRecStore("kedidos");
                String prodred = this.izquierda;
                if (myRms.tamano2 != 0) {
                    myRms.readRecords();
                    String anterior = myRms.str[0];
                    // Queued orders are separated by ';', which enviardatos counts and
                    // GaugeUpdater3 splits.
                    prodred = anterior + ";" + this.izquierda;
                    myRms.cerrarRecStore();
                    myRms.deleteRecord("kedidos");
                    myRms.openRecStore("kedidos");
                }
                myRms.writeRecord(prodred);
                myRms.cerrarRecStore();
                // Both halves are cleared so the next client starts an empty order.
                this.izquierda = "";
                this.derecha = "";
                System.out.println("AQUI");
                enviardatos();

            } else {
                Alert alert = new Alert("Informaci\u00f3n", "En proceso, espere...", null, null);
                alert.setType(AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                alert.addCommand(okalert);
                display.setCurrent(alert);
            }
        }

        if (c == alertno) {
            display.setCurrent(pe);
        }

        if (c == continuarsi) {
            display.setCurrent(pe);
        }
        // Dropping a small order clears its lines and total before going back to the client menu.
        if (c == continuarno) {
            this.totalto = 0;
            this.izquierda = "";
            this.derecha = "";
            display.setCurrent(list4);
        }
        if (c == atrasl) {
            display.setCurrent(letrasreportes2);
        }
        if (c == atrasd) {
            display.setCurrent(screen);
        }
        // Applies the first route field whose value differs from its stored position, moves that
        // client in store "enrutamiento", and rebuilds the form.
        if (c == calcularenr) {
            for (int i = 0; i < posenr; i++) {
                System.out.println("POSENR " + posenr);
                // Only a changed field is handled; the loop stops after the first one.
                if (!enrutarrz[i].getString().equals(nenru[i])) {
                    // Empty or zero positions are refused; the field is reset and an alert is
                    // shown.
                    if (!enrutarrz[i].getString().equals("") && !enrutarrz[i].getString().equals("0")) {
                        myRms.openRecStore("enrutamiento");
                        if (myRms.tamano2 != 0) {
                            myRms.readRecords();
                            String posiciones3 = myRms.str[0];
                            String posiciones2 = "";
                            String nits2 = "";
                            boolean encontro = false, encontro2 = false;
                            int lx = 0, sx = 0;
                            StringBuffer buffer2 = new StringBuffer();
                            // Inserta el cliente en su nueva posicion y corre los siguientes
                            for (int x = 0; x < posiciones3.length(); x++) {
                                if (posiciones3.charAt(x) != ';') {
                                    sx++;
                                    buffer2.append(posiciones3.charAt(x));
                                } else {
                                    String palab = buffer2.toString();
                                    System.out.println("CONTENIDO" + palab);
                                    // Reads the name, the client segment and, below, the position
                                    // of the stored entry.
                                    String z = palab.substring(palab.indexOf('z') + 1, palab.indexOf('n'));
                                    nits2 = palab.substring(palab.indexOf('n') + 1, palab.indexOf('e'));
                                    // The moved client's own entry is skipped; it is written again
                                    // at its new place.
                                    if (nenru3[i].equals(nits2) == false) {
                                        System.out.println("aqui");
                                        int zs = Integer.parseInt(palab.substring(palab.indexOf('e') + 1));
                                        int eo = Integer.parseInt(enrutarrz[i].getString());
                                        if (encontro == false) {
                                            // The moved client goes in front of the first entry
                                            // whose position is not lower. With A at 1, B at 2 and
                                            // C at 3, moving C to 1 gives C 1, A 2 and B 3.
                                            if (eo <= zs) {
                                                encontro = true;
                                                // An equal position pushes that entry and, through
                                                // encontro2, each later entry one place down.
                                                if (eo == zs) {
                                                    encontro2 = true;
                                                    posiciones2 += "z" + nenru2[i] + "n" + nenru3[i] + "e" + enrutarrz[i].getString() + ";" + "z" + z + "n" + nits2 + "e" + Integer.toString(zs + 1) + ";";
                                                } else {
                                                    posiciones2 += "z" + nenru2[i] + "n" + nenru3[i] + "e" + enrutarrz[i].getString() + ";" + palab + ";";
                                                }
                                            } else {
                                                System.out.println("aqui2");
                                                posiciones2 += palab + ";";
                                                System.out.println("almacenamiento2 " + posiciones2);
                                            }
                                        } else if (encontro2 == true) {
                                            // After a collision each remaining entry moves down
                                            // one.
                                            posiciones2 += "z" + z + "n" + nits2 + "e" + Integer.toString(zs + 1) + ";";
                                        } else {
                                            posiciones2 += palab + ";";
                                        }
                                    }
                                    buffer2.delete(lx, sx);
                                    sx = 0;

                                }
                            }
                            System.out.println(posiciones2);
                            // After the loop nits2 holds the last stored entry, so this branch
                            // covers a client that is not last; a client that is last is saved by
                            // the branch below only when its field is the last one on the form.
                            if (nenru3[i].equals(nits2) == false) {
                                System.out.println("Aqui3");
                                // A position beyond all others adds the client at the end.
                                if (encontro == false) {
                                    posiciones2 += "z" + nenru2[i] + "n" + nenru3[i] + "e" + enrutarrz[i].getString() + ";";
                                }
                                myRms.cerrarRecStore();
                                myRms.deleteRecord("enrutamiento");
                                myRms.openRecStore("enrutamiento");
                                myRms.writeRecord(posiciones2);
                            } else if (i == posenr - 1) {
                                System.out.println("ramiro");
                                if (encontro == false) {
                                    String posiciones4 = posiciones2 + "z" + nenru2[i] + "n" + nenru3[i] + "e" + enrutarrz[i].getString() + ";";
                                    System.out.println("almacenamiento2 " + posiciones4);
                                    myRms.cerrarRecStore();
                                    myRms.deleteRecord("enrutamiento");
                                    myRms.openRecStore("enrutamiento");
                                    myRms.writeRecord(posiciones4);
                                } else {
                                    myRms.cerrarRecStore();
                                    myRms.deleteRecord("enrutamiento");
                                    myRms.openRecStore("enrutamiento");
                                    myRms.writeRecord(posiciones2);
                                }
                            }
                        }
                        myRms.cerrarRecStore();
                    } else {
                        // Restores the stored value before the alert, which returns to the form.
                        enrutarrz[i].setString(nenru[i]);

                        Alert alert = new Alert("Informaci\u00f3n", "Los valores vacio o cero no son permitidos", null, null);
                        alert.setType(AlertType.INFO);
                        alert.setTimeout(Alert.FOREVER);
                        alert.addCommand(okalert);
                        display.setCurrent(alert, enrutar);
                    }
                    // Ends the loop so one change is applied per command.
                    i = posenr;
                }
            }
            // Rebuilds the form from the updated store, so the fields show the new positions.
            enrutamiento();
        }
        // Sends the route entries through GaugeUpdater5 after counting them by their ';'
        // separators.
        if (c == enviarenr) {
            myRms.openRecStore("enrutamiento");
            myRms.cerrarRecStore();
            if (myRms.tamano2 != 0) {
                myRms.openRecStore("enrutamiento");
                myRms.readRecords();
                myRms.cerrarRecStore();
                String enrutas = myRms.str[0];
                contadorp2 = 0;
                contadorp3 = 0;
                for (int i = 0; i < enrutas.length(); i++) {
                    if (enrutas.charAt(i) == ';')
                        contadorp2++;
                }
                screengauge5 = new Form("Progreso");
                contadorp = new StringItem("Pedidos: " + Integer.toString(contadorp2) + "\n" + "Enviados: " + Integer.toString(contadorp3), "");
                screengauge5.append(contadorp);
                display.setCurrent(screengauge5);
                screengauge5.setCommandListener(this);
                Thread thread3 = new Thread(new GaugeUpdater5());
                thread3.start();
            } else {
                Alert alert = new Alert("Informaci\u00f3n", "No tiene datos a enviar.", null, null);
                alert.setType(AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                alert.addCommand(okalert);
                if (list3.getSelectedIndex() + 1 != list3.size()) {
                    list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                }
                display.setCurrent(alert, list3);
            }
        }
        if (c == atrasenr) {
            display.setCurrent(reportes);
        }
        if (c == atrasinv) {
            display.setCurrent(letrasreportes);
        }
        if (c == atrasinv2) {
            display.setCurrent(letrasreportes3);
        }
        if (c == atrasdetalle) {
            display.setCurrent(list4);
        }
        // Asks the server to cancel the selected online order; only orders marked "0" may be
        // cancelled.
        if (c == anular) {
            if (facturasys.equals("0")) {
                screengauge2 = new Form("Progreso");
                gauge2 = new Gauge("Progreso", false, 200, 0);
                screengauge2.append(gauge2);
                display.setCurrent(screengauge2);
                // The order number shown in the list is percent-encoded into the request.
                url = "http://pedidos.example/app/leerpedidoonline2i.php?nr=" + codificar(numeroped.getString(numeroped.getSelectedIndex()));
                Thread thread2 = new Thread(new GaugeUpdateronline2i());
                thread2.start();
            } else {
                Alert alert = new Alert("Informaci\u00f3n", "Pedido ya generado como factura.",
                        null, null);
                alert.setType(AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                alert.addCommand(okalert);
                display.setCurrent(alert);
            }
        }
        if (c == atraspedido) {
            display.setCurrent(numeroped);
        }
        if (c == atrascantidad) {
            display.setCurrent(detalleped);
        }
        // Sends the new quantity of one line of an online order; the order number, product code,
        // price list and quantity are each percent-encoded.
        if (c == siguientepedido) {
            String nro = numeroped.getString(numeroped.getSelectedIndex());
            String producto = codform.getString();
            String can = canform.getString();
            screengauge2 = new Form("Progreso");
            gauge2 = new Gauge("Progreso", false, 200, 0);
            screengauge2.append(gauge2);
            display.setCurrent(screengauge2);
            url = "http://pedidos.example/app/modificarcantidad.php?nro=" + codificar(nro) + "&pro=" + codificar(producto) + "&lista=" + codificar(lista_precio) + "&can=" + codificar(can);
            System.out.println(url);
            Thread thread26 = new Thread(new GaugeUpdateronline3());
            thread26.start();
        }
        if (c == terminar) {
            display.setCurrent(list4);
        }
        if (c == atras) {
            display.setCurrent(list3);
        }
        if (c == atras2) {
            display.setCurrent(menu);
        }
        if (c == atrasf) {
            display.setCurrent(list4);
        }

        if (c == atrastotal) {
            display.setCurrent(reportes);
        }

        if (c == atras4) {
            rutero();
        }

        if (c == opciones) {
        }
        // Back from the summary goes to the order menu with product browsing selected.
        if (c == atrasres) {
            pe.setSelectedIndex(0, true);
            display.setCurrent(pe);
        }
        if (c == atrasres2) {
            display.setCurrent(list4);

        }
        // Adds or replaces the current product's line in the order. It computes the line total
        // from quantity, price and unit, updates izquierda, derecha and totalto, and returns to
        // the order menu, where finishing is now offered.
        if (c == siguiente) {
            // Without a maximum price for the client's list the line cannot be priced, so nothing
            // is added.
            if (!max.getString().equals("")) {
                // Observaciones elegidas, separadas por '-'
                String clas = "";
                // Only codes chosen in this product's observation list are used, each being the
                // text before ';'; with none chosen, or the list never opened, the code "0-" is
                // stored.
                if (this.validarobservacion == true) {
                    for (int i = 0; i < observacion.size(); i++) {
                        if (observacion.isSelected(i)) {
                            String oo = observacion.getString(i);
                            String oo1 = oo.substring(0, oo.indexOf(';'));
                            clas = clas + oo1 + "-";
                        }
                    }
                    // Opening the list and choosing nothing still stores "0-".
                    if (clas.equals("")) {
                        clas = "0-";
                    }
                    validarobservacion = false;
                } else {
                    clas = "0-";
                }
                // Any price outside the range sets this, so the menu is not shown over the alert.
                int error = 0;
                // An empty quantity adds nothing, but the order menu is still shown.
                if (!can1.getString().equals("")) {
                    String muni = groups.getString(groups.getSelectedIndex());
                    c2 = Double.valueOf(can1.getString());
                    // Unit digit stored in the line: 0 for KIL, 1 for BAN, 2 for anything else;
                    // tomapedido reads it back to order the unit options.
                    int describe;
                    if (muni.equals("KIL")) {
                        describe = 0;
                    } else if (muni.equals("BAN")) {
                        describe = 1;
                    } else {
                        describe = 2;
                    }
                    // A chosen unit different from the base unit multiplies by the conversion
                    // factor.
                    if (!medida.equals(muni)) {
                        if (!precio.getString().equals("")) {
                            int p = Integer.parseInt(precio.getString());
                            int p2 = Integer.parseInt(max.getString());
                            // A typed price must lie between minimo and the maximum; an alert
                            // names the limit that was crossed.
                            if (p >= minimo && p <= p2) {
                                // Converted total, rounded up: factor 12, quantity 2 and price
                                // 1500 give 36000.
                                double tt = Math.ceil(peso.doubleValue() * c2.doubleValue() * Double.parseDouble(precio.getString()));
                                System.out.println("tt1" + tt);
                                f = String.valueOf((long) tt);
                                if (f.length() > 3) {
                                    if (f.length() > 6) {
                                        int final_pos2 = f.length() - 3;
                                        String parcial_final2 = f.substring(final_pos2);
                                        int parcial_ini1 = final_pos2 - 3;
                                        String parcial_medio2 = f.substring(parcial_ini1, final_pos2);
                                        String parcial_extremo2 = f.substring(0, parcial_ini1);
                                        f = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                    } else {
                                        int final_pos2 = f.length() - 3;
                                        String parcial_final2 = f.substring(final_pos2);
                                        String parcial_extremo2 = f.substring(0, final_pos2);
                                        f = parcial_extremo2 + "." + parcial_final2;
                                    }
                                }
                                // The counted line total joins the running order total.
                                cantidadto++;
                                totalto += tt;
                                System.out.println("TOTALTO 1--" + totalto);
                                // cadena is set only when tomapedido found the product already in
                                // the order; then the old line text is replaced in place and its
                                // display entry is rewritten.
                                if (!cadena.equals("")) {
                                    if (izquierda.indexOf(cadena) != -1) {
                                        String izquierda1 = izquierda.substring(0, izquierda.indexOf(cadena));
                                        // The display entry runs from the product name up to its
                                        // comma; the text before and after it is kept.
                                        String derecha1 = derecha.substring(0, derecha.indexOf(pro));
                                        String der11 = derecha.substring(derecha.indexOf(pro));
                                        // The result of this call is not used; der4 below takes
                                        // the text from the comma on.
                                        der11.substring(0, der11.indexOf(','));
                                        System.out.println("der00" + derecha1);
                                        String izquierda2 = izquierda.substring(izquierda.indexOf(cadena) + cadena.length());
                                        String der4 = der11.substring(der11.indexOf(','));
                                        System.out.println("der3" + der4);
                                        // Rebuilds the line with the new values between the text
                                        // before and after the old line, keeping the order of
                                        // lines.
                                        izquierda = izquierda1 + "p" + cod.getString() + "c" + can1.getString() + "u" + Integer.toString(describe) + "d" + precio.getString() + "o" + clas + izquierda2;
                                        // Math.ceil returns a double, so totals are stored as text
                                        // like "4500.0".
                                        derecha = derecha1 + pro + "|" + Math.ceil(tt) + der4;
                                    } else {
                                        // A product not yet in the order is appended to both
                                        // halves.
                                        izquierda = izquierda + "p" + cod.getString() + "c" + can1.getString() + "u" + Integer.toString(describe) + "d" + precio.getString() + "o" + clas;
                                        derecha = derecha + pro + "|" + Math.ceil(tt) + ",";
                                    }
                                } else {
                                    izquierda = izquierda + "p" + cod.getString() + "c" + can1.getString() + "u" + Integer.toString(describe) + "d" + precio.getString() + "o" + clas;
                                    derecha = derecha + pro + "|" + Math.ceil(tt) + ",";
                                }
                            } else if (p > p2) {
                                Alert alert2 = new Alert("Informaci\u00f3n", "Precio M\u00e1ximo: " + max.getString(), null, null);
                                alert2.setType(AlertType.INFO);

                                alert2.setTimeout(Alert.FOREVER);
                                alert2.addCommand(okalert);
                                display.setCurrent(alert2);
                                // The error keeps the alert on screen instead of the order menu.
                                error = 1;
                            } else {
                                Alert alert2 = new Alert("Informaci\u00f3n", "Precio M\u00ednimo: " + Integer.toString(minimo), null, null);
                                alert2.setType(AlertType.INFO);
                                alert2.setTimeout(Alert.FOREVER);
                                display.setCurrent(alert2);
                                alert2.addCommand(okalert);
                                error = 1;
                            }
                        } else {
                            // Without a typed price, the maximum price is used with the factor.
                            double tt = Math.ceil(peso.doubleValue() * c2.doubleValue() * Double.parseDouble(max.getString()));
                            System.out.println("tt2" + tt);
                            f = String.valueOf((long) tt);
                            if (f.length() > 3) {
                                if (f.length() > 6) {
                                    int final_pos2 = f.length() - 3;
                                    String parcial_final2 = f.substring(final_pos2);
                                    int parcial_ini1 = final_pos2 - 3;
                                    String parcial_medio2 = f.substring(parcial_ini1, final_pos2);
                                    String parcial_extremo2 = f.substring(0, parcial_ini1);
                                    f = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                } else {
                                    int final_pos2 = f.length() - 3;
                                    String parcial_final2 = f.substring(final_pos2);
                                    String parcial_extremo2 = f.substring(0, final_pos2);
                                    f = parcial_extremo2 + "." + parcial_final2;
                                }
                            }
                            cantidadto++;
                            totalto += tt;
                            System.out.println("TOTALTO  2--" + totalto);
                            if (!cadena.equals("")) {
                                if (izquierda.indexOf(cadena) != -1) {
                                    String izquierda1 = izquierda.substring(0, izquierda.indexOf(cadena));
                                    String derecha1 = derecha.substring(0, derecha.indexOf(pro));
                                    String der11 = derecha.substring(derecha.indexOf(pro));
                                    der11.substring(0, der11.indexOf(','));
                                    System.out.println("der00" + derecha1);
                                    String izquierda2 = izquierda.substring(izquierda.indexOf(cadena) + cadena.length());
                                    String der4 = der11.substring(der11.indexOf(','));
                                    System.out.println("der3" + der4);
                                    izquierda = izquierda1 + "p" + cod.getString() + "c" + can1.getString() + "u" + Integer.toString(describe) + "d" + max.getString() + "o" + clas + izquierda2;
                                    derecha = derecha1 + pro + "|" + Math.ceil(tt) + der4;
                                } else {
                                    izquierda = izquierda + "p" + cod.getString() + "c" + can1.getString() + "u" + Integer.toString(describe) + "d" + max.getString() + "o" + clas;
                                    derecha = derecha + pro + "|" + Math.ceil(tt) + ",";
                                }
                            } else {
                                izquierda = izquierda + "p" + cod.getString() + "c" + can1.getString() + "u" + Integer.toString(describe) + "d" + max.getString() + "o" + clas;
                                derecha = derecha + pro + "|" + Math.ceil(tt) + ",";
                            }
                        }
                    } else if (!precio.getString().equals("")) {
                        // Same unit as the base: no factor is applied.
                        int p = Integer.parseInt(precio.getString());
                        int p2 = Integer.parseInt(max.getString());
                        if (p >= minimo && p <= p2) {
                            // Quantity times price, rounded up: 3 at 1500 gives 4500, stored as
                            // "p12c3u2d1500o0-" and "Queso|4500.0,".
                            double tt = Math.ceil(Double.parseDouble(precio.getString()) * c2.doubleValue());
                            System.out.println("tt3" + tt);
                            f = String.valueOf((long) tt);
                            if (f.length() > 3) {
                                if (f.length() > 6) {
                                    int final_pos2 = f.length() - 3;
                                    String parcial_final2 = f.substring(final_pos2);
                                    int parcial_ini1 = final_pos2 - 3;
                                    String parcial_medio2 = f.substring(parcial_ini1, final_pos2);
                                    String parcial_extremo2 = f.substring(0, parcial_ini1);
                                    f = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                } else {
                                    int final_pos2 = f.length() - 3;
                                    String parcial_final2 = f.substring(final_pos2);
                                    String parcial_extremo2 = f.substring(0, final_pos2);
                                    f = parcial_extremo2 + "." + parcial_final2;
                                }
                            }
                            cantidadto++;
                            totalto += tt;
                            System.out.println("TOTALTO  3--" + totalto);
                            if (!cadena.equals("")) {
                                if (izquierda.indexOf(cadena) != -1) {
                                    String izquierda1 = izquierda.substring(0, izquierda.indexOf(cadena));
                                    String derecha1 = derecha.substring(0, derecha.indexOf(pro));
                                    String der11 = derecha.substring(derecha.indexOf(pro));
                                    der11.substring(0, der11.indexOf(','));
                                    System.out.println("der00" + derecha1);
                                    String izquierda2 = izquierda.substring(izquierda.indexOf(cadena) + cadena.length());
                                    String der4 = der11.substring(der11.indexOf(','));
                                    System.out.println("der3" + der4);
                                    izquierda = izquierda1 + "p" + cod.getString() + "c" + can1.getString() + "u" + Integer.toString(describe) + "d" + precio.getString() + "o" + clas + izquierda2;
                                    derecha = derecha1 + pro + "|" + Math.ceil(tt) + der4;
                                } else {
                                    izquierda = izquierda + "p" + cod.getString() + "c" + can1.getString() + "u" + Integer.toString(describe) + "d" + precio.getString() + "o" + clas;
                                    derecha = derecha + pro + "|" + Math.ceil(tt) + ",";
                                }
                            } else {
                                izquierda = izquierda + "p" + cod.getString() + "c" + can1.getString() + "u" + Integer.toString(describe) + "d" + precio.getString() + "o" + clas;
                                derecha = derecha + pro + "|" + Math.ceil(tt) + ",";
                            }
                        } else if (p > p2) {
                            Alert alert2 = new Alert("Informaci\u00f3n", "Precio M\u00e1ximo: " + max.getString(), null, null);
                            alert2.setType(AlertType.INFO);

                            alert2.setTimeout(Alert.FOREVER);
                            alert2.addCommand(okalert);
                            display.setCurrent(alert2);
                            error = 1;
                        } else {
                            Alert alert2 = new Alert("Informaci\u00f3n", "Precio M\u00ednimo: " + Integer.toString(minimo), null, null);
                            alert2.setType(AlertType.INFO);

                            alert2.setTimeout(Alert.FOREVER);
                            alert2.addCommand(okalert);
                            display.setCurrent(alert2);
                            error = 1;
                        }
                    } else {
                        System.out.println("AQUI");
                        // With neither conversion nor a typed price, the line uses the maximum
                        // price: 2.5 at 1000 gives 2500.
                        double tt = Math.ceil(Double.parseDouble(max.getString()) * c2.doubleValue());
                        f = String.valueOf((long) tt);
                        if (f.length() > 3) {
                            if (f.length() > 6) {
                                int final_pos2 = f.length() - 3;
                                String parcial_final2 = f.substring(final_pos2);
                                int parcial_ini1 = final_pos2 - 3;
                                String parcial_medio2 = f.substring(parcial_ini1, final_pos2);
                                String parcial_extremo2 = f.substring(0, parcial_ini1);
                                f = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                            } else {
                                int final_pos2 = f.length() - 3;
                                String parcial_final2 = f.substring(final_pos2);
                                String parcial_extremo2 = f.substring(0, final_pos2);
                                f = parcial_extremo2 + "." + parcial_final2;
                            }
                        }
                        cantidadto++;
                        totalto += tt;
                        System.out.println("TOTALTO  4--" + totalto);
                        if (!cadena.equals("")) {
                            if (izquierda.indexOf(cadena) != -1) {
                                System.out.println("izquierda " + izquierda);
                                System.out.println("cadena " + cadena);
                                String izquierda1 = izquierda.substring(0, izquierda.indexOf(cadena));
                                System.out.println("AQUI2 " + izquierda1);
                                String derecha1 = derecha.substring(0, derecha.indexOf(pro));
                                System.out.println("AQUI3 " + derecha1);
                                String der11 = derecha.substring(derecha.indexOf(pro));
                                System.out.println("AQUI4 " + der11);
                                der11.substring(0, der11.indexOf(','));
                                System.out.println("der00" + derecha1);
                                String izquierda2 = izquierda.substring(izquierda.indexOf(cadena) + cadena.length());
                                String der4 = der11.substring(der11.indexOf(','));
                                System.out.println("der3" + der4);
                                izquierda = izquierda1 + "p" + cod.getString() + "c" + can1.getString() + "u" + Integer.toString(describe) + "d" + max.getString() + "o" + clas + izquierda2;
                                derecha = derecha1 + pro + "|" + Math.ceil(tt) + der4;
                            } else {
                                izquierda = izquierda + "p" + cod.getString() + "c" + can1.getString() + "u" + Integer.toString(describe) + "d" + max.getString() + "o" + clas;
                                derecha = derecha + pro + "|" + Math.ceil(tt) + ",";
                            }
                        } else {
                            System.out.println("AQUI5 ");
                            izquierda = izquierda + "p" + cod.getString() + "c" + can1.getString() + "u" + Integer.toString(describe) + "d" + max.getString() + "o" + clas;
                            System.out.println("AQUI6 ");
                            derecha = derecha + pro + "|" + Math.ceil(tt) + ",";
                            System.out.println("AQUI7 ");
                        }
                    }
                }

                System.out.println("Izquierda" + izquierda + "Derecha" + derecha);
                // After a line is accepted and the order has lines, the back command is replaced
                // by the finish command.
                if (error == 0) {
                    if (!izquierda.equals("")) {
                        // Removing back while adding finish keeps one exit on the order menu.
                        pe.removeCommand(peatras);
                        pe.addCommand(peterminar);
                    }
                    display.setCurrent(pe);
                }
            } else {
                // The alert returns to the order menu.
                Alert alert = new Alert("Informaci\u00f3n", "Falta el precio en el producto.", null, null);
                alert.setType(AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                alert.addCommand(okalert);
                display.setCurrent(alert, pe);
            }
        }
        if (c == observacion1) {
            observacion();
        }
        // Previews the line total with the same price rules and unit factor as siguiente, but only
        // updates the text item and the total field; the order is not changed.
        if (c == calcular) {
            if (!max.getString().equals("")) {
                if (!can1.getString().equals("")) {
                    String muni = groups.getString(groups.getSelectedIndex());
                    c2 = Double.valueOf(can1.getString());
                    if (!medida.equals(muni)) {
                        if (!precio.getString().equals("")) {
                            int p = Integer.parseInt(precio.getString());
                            int p2 = Integer.parseInt(max.getString());
                            if (p >= minimo && p <= p2) {
                                double tt = Math.ceil(peso.doubleValue() * c2.doubleValue() * Double.parseDouble(precio.getString()));
                                // The total field keeps the raw double, and the text item shows
                                // the dotted whole number.
                                total.setString(String.valueOf(tt));
                                f = String.valueOf((long) tt);
                                if (f.length() > 3) {
                                    if (f.length() > 6) {
                                        int final_pos2 = f.length() - 3;
                                        String parcial_final2 = f.substring(final_pos2);
                                        int parcial_ini1 = final_pos2 - 3;
                                        String parcial_medio2 = f.substring(parcial_ini1, final_pos2);
                                        String parcial_extremo2 = f.substring(0, parcial_ini1);
                                        f = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                    } else {
                                        int final_pos2 = f.length() - 3;
                                        String parcial_final2 = f.substring(final_pos2);
                                        String parcial_extremo2 = f.substring(0, final_pos2);
                                        f = parcial_extremo2 + "." + parcial_final2;
                                    }
                                }
                                // The stock and list price are shown again from d and e, followed
                                // by the new total.
                                exis.setText("E:" + this.d + " P_L:" + e + " Tt:" + f);
                            } else if (p > p2) {
                                Alert alert1 = new Alert("Informaci\u00f3n", "Precio M\u00e1ximo: " + max.getString(), null, null);
                                alert1.setType(AlertType.INFO);

                                alert1.setTimeout(Alert.FOREVER);
                                alert1.addCommand(okalert);
                                display.setCurrent(alert1);
                            } else {
                                Alert alert1 = new Alert("Informaci\u00f3n", "Precio M\u00ednimo: " + Integer.toString(minimo), null, null);
                                alert1.setType(AlertType.INFO);
                                alert1.setTimeout(Alert.FOREVER);
                                alert1.addCommand(okalert);
                                display.setCurrent(alert1);
                            }
                        } else {
                            double tt = Math.ceil(peso.doubleValue() * c2.doubleValue() * Double.parseDouble(max.getString()));
                            total.setString(String.valueOf(tt));
                            f = String.valueOf((long) tt);
                            if (f.length() > 3) {
                                if (f.length() > 6) {
                                    int final_pos2 = f.length() - 3;
                                    String parcial_final2 = f.substring(final_pos2);
                                    int parcial_ini1 = final_pos2 - 3;
                                    String parcial_medio2 = f.substring(parcial_ini1, final_pos2);
                                    String parcial_extremo2 = f.substring(0, parcial_ini1);
                                    f = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                } else {
                                    int final_pos2 = f.length() - 3;
                                    String parcial_final2 = f.substring(final_pos2);
                                    String parcial_extremo2 = f.substring(0, final_pos2);
                                    f = parcial_extremo2 + "." + parcial_final2;
                                }
                            }
                            exis.setText("E:" + this.d + " P_L:" + e + " Tt:" + f);
                        }
                    } else if (!precio.getString().equals("")) {
                        int p = Integer.parseInt(precio.getString());
                        int p2 = Integer.parseInt(max.getString());
                        if (p >= minimo && p <= p2) {
                            double tt = Math.ceil(Double.parseDouble(precio.getString()) * c2.doubleValue());
                            total.setString(String.valueOf(tt));
                            f = String.valueOf((long) tt);
                            if (f.length() > 3) {
                                if (f.length() > 6) {
                                    int final_pos2 = f.length() - 3;
                                    String parcial_final2 = f.substring(final_pos2);
                                    int parcial_ini1 = final_pos2 - 3;
                                    String parcial_medio2 = f.substring(parcial_ini1, final_pos2);
                                    String parcial_extremo2 = f.substring(0, parcial_ini1);
                                    f = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                                } else {
                                    int final_pos2 = f.length() - 3;
                                    String parcial_final2 = f.substring(final_pos2);
                                    String parcial_extremo2 = f.substring(0, final_pos2);
                                    f = parcial_extremo2 + "." + parcial_final2;
                                }
                            }
                            exis.setText("E:" + this.d + " P_L:" + e + " Tt:" + f);
                        } else if (p > p2) {
                            Alert alert1 = new Alert("Informaci\u00f3n", "Precio M\u00e1ximo: " + max.getString(), null, null);
                            alert1.setType(AlertType.INFO);

                            alert1.setTimeout(Alert.FOREVER);
                            alert1.addCommand(okalert);
                            display.setCurrent(alert1);
                        } else {
                            Alert alert1 = new Alert("Informaci\u00f3n", "Precio M\u00ednimo: " + Integer.toString(minimo), null, null);
                            alert1.setType(AlertType.INFO);
                            alert1.setTimeout(Alert.FOREVER);
                            alert1.addCommand(okalert);
                            display.setCurrent(alert1);
                        }
                    } else {
                        double tt = Math.ceil(Double.parseDouble(max.getString()) * c2.doubleValue());
                        total.setString(String.valueOf(tt));
                        f = String.valueOf((long) tt);
                        if (f.length() > 3) {
                            if (f.length() > 6) {
                                int final_pos2 = f.length() - 3;
                                String parcial_final2 = f.substring(final_pos2);
                                int parcial_ini1 = final_pos2 - 3;
                                String parcial_medio2 = f.substring(parcial_ini1, final_pos2);
                                String parcial_extremo2 = f.substring(0, parcial_ini1);
                                f = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                            } else {
                                int final_pos2 = f.length() - 3;
                                String parcial_final2 = f.substring(final_pos2);
                                String parcial_extremo2 = f.substring(0, final_pos2);
                                f = parcial_extremo2 + "." + parcial_final2;
                            }
                        }
                        exis.setText("E:" + this.d + " P_L:" + e + " Tt:" + f);
                    }
                }
            } else {
                Alert alert = new Alert("Informaci\u00f3n", "Falta el precio en el producto.", null, null);
                alert.setType(AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                alert.addCommand(okalert);
                display.setCurrent(alert, pe);
            }
        }
        // Login stores the user code and runs the zone check.
        if (c == logeo) {
            iniciarsesion();
        }

        // Exit tells the platform the MIDlet is done; destroyApp does nothing here.
        if (c == exitCommand) {
            destroyApp(false);


            notifyDestroyed();

        }

        // The && checks the command first, so desc is read only when the checklist's own OK was
        // pressed and at least one data set is chosen.
        if (c == ok && (desc.isSelected(0) || desc.isSelected(1) || desc.isSelected(2) || desc.isSelected(3) || desc.isSelected(4))) {
            screengauge2 = new Form("Progreso");
            gauge2 = new Gauge("Progreso", false, 100, 0);
            screengauge2.append(gauge2);
            display.setCurrent(screengauge2);
            url = "http://pedidos.example/app/leerclientes.php?zona=" + codificar(zona) + ".txt";
            Thread thread = new Thread(new GaugeUpdater2());
            thread.start();
        }
        // Back from the checklist returns to the main menu.
        if (c == okruta) {
            display.setCurrent(screen);
        }


    }

    /**
     * Runs the downloads picked on the checklist, one after another on this thread, then shows the
     * result and returns to the main menu.
     */
    class GaugeUpdater2 implements Runnable {

        /**
         * Downloads run in this order: clients, balances, products, others; the second checklist
         * item starts no download.
         */
        public void run() {
            try {
                // The clients URL is the one built in commandAction; the others are built here
                // from the zone.
                if (desc.isSelected(3)) {
                    testGET(url, "CLIENTES");
                }
                if (desc.isSelected(1)) {
                }
                if (desc.isSelected(2)) {
                    urlcart = "http://ventas-sync.example/sucursal/leercartera.php?zona=" + zona + "C.txt";
                    testGET(urlcart, "CARTERA");
                }
                if (desc.isSelected(0)) {
                    String urlprod = "http://ventas-sync.example/sucursal/leerproductos.php?zona=" + zona;
                    testGET(urlprod, "PRODUCTOS");
                }
                if (desc.isSelected(4)) {
                    String urlotros = "http://ventas-sync.example/sucursal/leerotros.php?zona=" + zona;
                    testGET(urlotros, "OTROS");
                }
                try {
                    // The bar is filled at once so it shows as done before the result.
                    while (gauge2.getValue() < gauge2.getMaxValue()) {
                        Thread.sleep(10);
                        gauge2.setValue(gauge2.getMaxValue());
                    }
                    gauge2.setLabel("Completado");
                    // A failed last download shows the signal alert; otherwise collected messages
                    // or the plain menu are shown.
                    if (!validardescarga) {
                        Alert alert = new Alert("Informaci\u00f3n", "Problemas de se\u00f1al.\nIntentelo mas tarde", null, null);
                        alert.setType(AlertType.INFO);
                        // -2 is the value of Alert.FOREVER, so these alerts stay until dismissed.
                        alert.setTimeout(-2);
                        alert.addCommand(okalert);
                        display.setCurrent(alert, screen);
                    } else if (!controldescargas.equals("")) {
                        // The messages are cleared once shown so the next download starts empty.
                        Alert alert = new Alert("Informaci\u00f3n", controldescargas, null, null);
                        controldescargas = "";
                        alert.setType(AlertType.INFO);
                        alert.setTimeout(-2);
                        alert.addCommand(okalert);
                        display.setCurrent(alert, screen);
                    } else {
                        display.setCurrent(screen);
                    }
                } catch (InterruptedException ex2) {
                    throw new RuntimeException(ex2.getMessage());
                }
            } catch (IOException ex) {
                System.out.println("IOException " + ex);
                ex.printStackTrace();
            }
        }  // public void run()
    }

    /**
     * Closes the route on the server. On an empty reply it deletes the sending and routing stores
     * and turns each client's stored orders into that client's last-order data for the next route.
     */
    class GaugeUpdater6 implements Runnable {

        public void run() {
            try {
                try {
                    Thread.sleep(10);
                    String url ="http://ventas-sync.example/sucursal/terminarruta.php?zona=" + zona;
                    // One request; the counters were set in terminar2 to one item.
                    testGETIV(url);

                } catch (InterruptedException ex2) {
                    throw new RuntimeException(ex2.getMessage());
                }
            } catch (IOException ex) {
                System.out.println("IOException " + ex);
            }
            // Success with an empty reply is the only case that clears the local data.
            if (validarpedido) {
                if (mensajes.equals("")) {
                    try {
                        // Removes queued orders, the route, queued non-purchases and the sales
                        // report.
                        myRms.deleteRecord("kedidos");
                        myRms.deleteRecord("enrutamiento");
                        myRms.deleteRecord("nokedidos");
                        myRms.deleteRecord("kedidos2");
                        // Every store whose name contains 'p' is moved: the name before the first
                        // 'p' plus "u" receives its content, so "900p" becomes "900u".
                        String[] stores = RecordStore.listRecordStores();
                        for (int xb = 0; xb < stores.length; xb++) {
                            // The content is read before the store is deleted and written under
                            // the new name.
                            if (stores[xb].indexOf('p') != -1) {
                                myRms.openRecStore(stores[xb]);
                                myRms.readRecords();
                                myRms.cerrarRecStore();
                                System.out.println(stores[xb]);
                                String temp = myRms.str[0];
                                myRms.deleteRecord(stores[xb]);
                                String ss = stores[xb].substring(0, stores[xb].indexOf('p'));
                                myRms.openRecStore(ss + "u");
                                myRms.cerrarRecStore();
                                if (myRms.tamano2 != 0) {
                                    myRms.deleteRecord(ss + "u");
                                    myRms.openRecStore(ss + "u");
                                    myRms.writeRecord(temp);
                                    myRms.cerrarRecStore();
                                } else {
                                    myRms.openRecStore(ss + "u");
                                    myRms.writeRecord(temp);
                                    myRms.cerrarRecStore();
                                }
                            }
                        }
                        // The user gets the same alert whether or not the moves throw.
                        Alert alert = new Alert("Informaci\u00f3n", "Proceso Completado", null, null);
                        alert.setType(AlertType.INFO);
                        alert.setTimeout(-2);
                        alert.addCommand(okalert);
                        if (list3.getSelectedIndex() + 1 != list3.size()) {
                            list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                        }
                        display.setCurrent(alert, list3);
                    } catch(Exception es)
                    {
                        Alert alert = new Alert("Informaci\u00f3n", "Proceso Completado", null, null);
                        alert.setType(AlertType.INFO);
                        alert.setTimeout(-2);
                        alert.addCommand(okalert);
                        if (list3.getSelectedIndex() + 1 != list3.size()) {
                            list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                        }
                        display.setCurrent(alert, list3);
                    }
                } else {
                    // A non-empty reply means the server refused the close; nothing is deleted.
                    Alert alert = new Alert("Informaci\u00f3n", "Por favor intentelo de nuevo.", null, null);
                    alert.setType(AlertType.INFO);
                    alert.setTimeout(-2);
                    alert.addCommand(okalert);
                    if (list3.getSelectedIndex() + 1 != list3.size()) {
                        list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                    }
                    display.setCurrent(alert, list3);
                }
            } else {
                Alert alert = new Alert("Informaci\u00f3n", "Sin se\u00f1al, intentelo mas tarde.", null, null);
                alert.setType(AlertType.INFO);
                alert.setTimeout(-2);
                alert.addCommand(okalert);
                if (list3.getSelectedIndex() + 1 != list3.size()) {
                    list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                }
                display.setCurrent(alert, list3);
            }
        }  // public void run()
    }

    /**
     * Sends the route entries in batches, each entry cut to start at its 'n', then reports and, on
     * success, removes the flag that blocks ending the route.
     */
    class GaugeUpdater5 implements Runnable {

        public void run() {
            try {

                String str = "";
                String xc = "";
                try {
                    // Reads the whole route string that enviarenr counted.
                    myRms.openRecStore("enrutamiento");
                    myRms.readRecords();
                    myRms.cerrarRecStore();
                    String datos = myRms.str[0];
                    System.out.println("ALMA " + datos);
                    int ddg = 0;
                    int dd2 = 0;
                    int cont = 0;
                    String cadena = "";
                    StringBuffer bbb = new StringBuffer();
                    for (int xd = 0; xd < datos.length(); xd++) {
                        // A failed request makes the two counters equal, and the remaining
                        // characters are then skipped.
                        if (contadorp2 !=contadorp3) {
                            Thread.sleep(10);
                            if (datos.charAt(xd) != ';') {
                                dd2++;
                                bbb.append(datos.charAt(xd));
                            } else {
                                cont = cont + 1;
                                String sst = bbb.toString();
                                // Drops the name part; the text from the first 'n' is sent.
                                String sst2 = sst.substring(sst.indexOf('n'));
                                // envia los pedidos en lotes de 40 o al llegar al final
                                if (cont == 40||xd+1==datos.length()) {
                                    // The last batch is sent when the closing ';' is the last
                                    // character, so the store must end with ';', as every writer
                                    // of it does.
                                    sst = cadena + sst2 + ";";
                                    cont = 0;
                                    System.out.println("PED " + sst);
                                    // The batch goes in the query string as it is, without
                                    // codificar.
                                    testGETII("http://ventas-sync.example/sucursal/leerenrutada.php?ped=" + sst);
                                    cadena = "";
                                } else {
                                    // Entries below the batch size pile up with their ';'
                                    // separators.
                                    cadena = cadena + sst2 + ";";

                                }

                                bbb.delete(ddg, dd2);
                                dd2 = 0;
                            }

                        }
                    }

                } catch (InterruptedException ex2) {
                    throw new RuntimeException(ex2.getMessage());
                }


            } catch (IOException ex) {
                System.out.println("IOException " + ex);
            }
            // The outcome reflects the last request; an empty reply counts as accepted.
            if (validarpedido) {
                if (mensajes.equals("")) {
                    // Sent routes lift the block in terminar4.
                    myRms.deleteRecord("enrutamiento2");
                    Alert alert = new Alert("Informaci\u00f3n", "Datos enviados(" + contadorp3 + ")", null, null);
                    alert.setType(AlertType.INFO);
                    alert.setTimeout(-2);
                    alert.addCommand(okalert);
                    if (list3.getSelectedIndex() + 1 != list3.size()) {
                        list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                    }
                    display.setCurrent(alert, list3);
                } else {
                    Alert alert = new Alert("Informaci\u00f3n", "Realizando cortes\nIntentelo mas tarde.", null, null);
                    alert.setType(AlertType.INFO);
                    alert.setTimeout(-2);
                    alert.addCommand(okalert);
                    if (list3.getSelectedIndex() + 1 != list3.size()) {
                        list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                    }
                    display.setCurrent(alert, list3);
                }
            } else {
                Alert alert = new Alert("Informaci\u00f3n", "Datos no enviados.", null, null);
                alert.setType(AlertType.INFO);
                alert.setTimeout(-2);
                alert.addCommand(okalert);
                if (list3.getSelectedIndex() + 1 != list3.size()) {
                    list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                }
                display.setCurrent(alert, list3);
            }

        }  // public void run()
    }

    /**
     * Fetches the route from the server and, when the reply starts with "z", stores the rest as
     * "enrutamiento" and rebuilds the route form; it also clears validarenvio.
     */
    class GaugeUpdater8 implements Runnable {

        public void run() {
            try {
                try {
                    Thread.sleep(10);
                    String url ="http://ventas-sync.example/sucursal/consultarenrutada.php?zona=" + zona;
                    // testGETV requires the "conexion" header, so a missing header is reported as
                    // a failure.
                    testGETV(url);

                } catch (InterruptedException ex2) {
                    throw new RuntimeException(ex2.getMessage());
                }
            } catch (IOException ex) {
            }
            if (validarpedido) {
                if (mensajes.startsWith("z")) {
                    // The leading "z" is dropped, and the remainder must use the route entry
                    // format that enrutamiento parses.
                    mensajes = mensajes.substring(1);
                    myRms.deleteRecord("enrutamiento");
                    myRms.openRecStore("enrutamiento");
                    myRms.writeRecord(mensajes);
                    myRms.cerrarRecStore();
             
                    enrutamiento();
                } else {
                    Alert alert = new Alert("Informaci\u00f3n", "No Tiene Pedidos.", null, null);
                    alert.setType(AlertType.INFO);
                    alert.setTimeout(-2);
                    alert.addCommand(okalert);
                    if (list3.getSelectedIndex() + 1 != list3.size()) {
                        list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                    }
                    display.setCurrent(alert, list3);
                }
            } else {
                Alert alert = new Alert("Informaci\u00f3n", "Intente Nuevamente.", null, null);
                alert.setType(AlertType.INFO);
                alert.setTimeout(-2);
                alert.addCommand(okalert);
                if (list3.getSelectedIndex() + 1 != list3.size()) {
                    list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                }
                display.setCurrent(alert, list3);
            }
            validarenvio = false;
        } // public void run()
    }


    /**
     * Sends the stored non-purchases in batches of up to forty entries and, after an accepted
     * reply, clears the store.
     */
    class GaugeUpdater4 implements Runnable {

        public void run() {
            try {

                String str = "";
                String xc = "";
                try {
                    myRms.openRecStore("nokedidos");
                    myRms.readRecords();
                    myRms.cerrarRecStore();
                    String datos = myRms.str[0];
                    System.out.println(datos);
                    String ped = "";
                    int ddg = 0;
                    int dd2 = 0;
                    int cont = 0;
                    String cadena = "";
                    StringBuffer bbb = new StringBuffer();
                    for (int xd = 0; xd < datos.length(); xd++) {
                        // Once the counters are equal the loop jumps to the end, so a failed
                        // request stops further sends.
                        if (contadorp2 !=contadorp3) {
                            Thread.sleep(10);
                            if (datos.charAt(xd) != ';') {
                                dd2++;
                                bbb.append(datos.charAt(xd));
                            } else {
                                cont = cont + 1;
                                String sst = bbb.toString();
                                // envia los pedidos en lotes de 40 o al llegar al final
                                if (cont == 40||xd+1==datos.length()) {
                                    // The entries already keep their leading 'n' and are sent
                                    // whole.
                                    sst = cadena + sst + ";";
                                    cont = 0;
                                    System.out.println("Ped" + sst);
                                    testGETII("http://ventas-sync.example/sucursal/leernopedido.php?ped=" + sst);
                                    cadena = "";
                                } else {
                                    cadena = cadena + sst + ";";

                                }

                                bbb.delete(ddg, dd2);
                                dd2 = 0;
                            }

                        }else
                        {
                        xd=datos.length();
                        }
                    }
                } catch (InterruptedException ex2) {
                    throw new RuntimeException(ex2.getMessage());
                }


            } catch (IOException ex) {
                System.out.println("IOException " + ex);
            }
            if (validarpedido) {
                if (mensajes.equals("")) {
                    Alert alert = new Alert("Informaci\u00f3n", "Datos enviados(" + contadorp3 + ")", null, null);
                    alert.setType(AlertType.INFO);
                    alert.setTimeout(-2);
                    alert.addCommand(okalert);
                    // Deleted with deleteRecord2 only after an empty reply.
                    myRms.deleteRecord2("nokedidos");
                    if (list3.getSelectedIndex() + 1 != list3.size()) {
                        list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                    }

                    display.setCurrent(alert, list3);
                } else {
                    // A non-empty reply leaves the entries stored for a later try.
                    Alert alert = new Alert("Informaci\u00f3n", "Datos no enviados.", null, null);
                    alert.setType(AlertType.INFO);
                    alert.setTimeout(-2);
                    alert.addCommand(okalert);
                    if (list3.getSelectedIndex() + 1 != list3.size()) {
                        list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                    }

                    display.setCurrent(alert, list3);
                }
            } else {
                Alert alert = new Alert("Informaci\u00f3n", "Datos no enviados.", null, null);
                alert.setType(AlertType.INFO);
                alert.setTimeout(-2);
                alert.addCommand(okalert);
                if (list3.getSelectedIndex() + 1 != list3.size()) {
                    list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                }
                display.setCurrent(alert, list3);
            }

        }  // public void run()
    }

    /*enviar*/
    class GaugeUpdater3 implements Runnable {

        /**
         * Sends each queued order as its own request, then reads the last reply: empty clears the
         * queue, a leading "z" carries server messages, anything else is shown as not sent. It
         * clears validarenvio when done.
         */
        public void run() {



            try {
                String encontrados = "";
                String nodefinidos = "";
                try {

                    myRms.openRecStore("kedidos");
                    myRms.readRecords();
                    myRms.cerrarRecStore();

                    // The appended ';' closes the last order so it is sent too.
                    String chain1 = myRms.str[0] + ";";
                    String buscar = ";";
                    int sumasta = 0;
                    int count2 = 0;
                    StringBuffer buffer = new StringBuffer();
                    // Envia cada pedido separado por ';' hasta que contadorp2 alcance a contadorp3
                    for (int i = 0; i < chain1.length(); i++) {
                        // A failed request makes the counters equal, which ends the loop.
                        if (contadorp2 != contadorp3) {
                            java.lang.Thread.sleep(10);
                            if (chain1.charAt(i) == buscar.charAt(0)) {
                                String yo = buffer.toString();

                                // Each order goes in the query string as it is stored, without
                                // codificar.
                                testGETII("http://iventas.net/alapresa/leerpedido.php?ped=" + yo);
                                // The buffer is cleared by the counted length before the next
                                // order.
                                buffer.delete(sumasta, count2);
                                count2 = 0;
                            } else {
                                count2++;
                                buffer.append(chain1.charAt(i));
                            }
                        } else {
                            i = chain1.length();
                        }
                    }

                } catch (InterruptedException ie) {
                    throw new RuntimeException(ie.getMessage());
                }
            } catch (IOException ae) {
                System.out.println("IOException " + ae);
            }
//***********************************************************************************************************************
            if (validarpedido) { //controla aqui si hay conexion o no
                // Only the reply to the last order is checked.
                if (mensajes.equals("")) {
                    Alert alert8 = new Alert("Información", "Datos enviados(" + contadorp3 + ")", null, null);
                    alert8.setType(AlertType.INFO);
                    alert8.setTimeout(Alert.FOREVER);
                    alert8.addCommand(okalert);
                    // The queue is cleared with deleteRecord2 once the last reply is empty.
                    myRms.deleteRecord2("kedidos");
                    if (!(list3.getSelectedIndex() + 1 == list3.size())) {
                        list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                    }
                    display.setCurrent(alert8, list3);
                } else if (mensajes.substring(0, 1).equals("z")) {
                    // A message reply reads "z" count ";" text; "z2;…" reports two messages.
                    String cp = mensajes.substring(0, mensajes.indexOf(';'));
                    // The chime plays before the alert and the messages form.
                    playSecuencia();
                    // Old text is cleared before the new messages are set.
                    if (!pmensajes2.getText().equals("")) {
                        pmensajes2.setText("");
                    }
                    String cantidadmensajes = cp.substring(1);
                    Alert alert8 = new Alert("Información", "Datos enviados(" + contadorp3 + ")\nTiene " + cantidadmensajes + " mensaje(s)", null, null);
                    alert8.setType(AlertType.INFO);
                    alert8.setTimeout(Alert.FOREVER);
                    alert8.addCommand(okalert);
                    // The text after the first ';' goes to the messages form, which appears after
                    // the alert.
                    String textomensajes = mensajes.substring(mensajes.indexOf(';') + 1);
                    pmensajes2.setText(textomensajes);
                    myRms.deleteRecord2("kedidos");
                    // The queue is cleared here as well, since the orders were accepted.
                    display.setCurrent(alert8, pmensajes);
                } else {
                    // Any other reply keeps the queue so it can be sent again.
                    Alert alert8 = new Alert("Información", "Datos no enviados-Actualizando Sistema.", null, null);
                    alert8.setType(AlertType.INFO);
                    alert8.setTimeout(Alert.FOREVER);
                    alert8.addCommand(okalert);
                    if (!(list3.getSelectedIndex() + 1 == list3.size())) {
                        list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                    }
                    display.setCurrent(alert8, list3);
                }
//***********************************************************************************************************************
            } else {
                Alert alertb = new Alert("Información", "Datos no enviados.", null, null);
                alertb.setType(AlertType.INFO);
                alertb.setTimeout(Alert.FOREVER);
                alertb.addCommand(okalert);
                if (!(list3.getSelectedIndex() + 1 == list3.size())) {
                    list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                }
                display.setCurrent(alertb, list3);
            }
            // Clearing the flag allows enviard to save and send the next order.
            validarenvio = false;
        }
    }

    //Consultar pedido en linea
    class GaugeUpdateronline2 implements Runnable {

        /**
         * Queries the online orders of a client and, on a "z" reply, lists them through
         * modificarpedido; "er" means no orders, and anything else is a server error.
         */
        public void run() {




            try {
                // Runs after commandAction has set url to the encoded query.
                testGETonline(url);
                try {
                    // The bar is filled straight away; the request is already done.
                    while (gauge2.getValue() < gauge2.getMaxValue()) {
                        java.lang.Thread.sleep(10);
                        gauge2.setValue(gauge2.getMaxValue());

                    }
                    gauge2.setLabel("Completado");
                    if (!validarpedido) {
                        idproon = "";
                        // The flag is set back to true after the alert is built, so later checks
                        // start from success.
                        validarpedido = true;
                        Alert alertpedido = new Alert("Información", "Problemas de señal.\nIntentelo mas tarde", null, null);
                        alertpedido.setType(AlertType.INFO);
                        alertpedido.setTimeout(Alert.FOREVER);
                        alertpedido.addCommand(okalert);
                        display.setCurrent(alertpedido, list4);
                    } else if (mensajes.startsWith("z")) {
                        // modificarpedido drops the leading "z" and parses the orders.
                        modificarpedido();
                    } else if (mensajes.equals("er")) {
                        // "er" is the server's answer for a client with no orders.
                        idproon = "";
                        Alert alertpedido = new Alert("Información", "No hay datos", null, null);
                        alertpedido.setType(AlertType.INFO);
                        alertpedido.setTimeout(Alert.FOREVER);
                        alertpedido.addCommand(okalert);
                        display.setCurrent(alertpedido, list4);
                    } else {
                        idproon = "";
                        Alert alertpedido = new Alert("Información", "Error en el servidor.Intente de nuevo", null, null);
                        alertpedido.setType(AlertType.INFO);
                        alertpedido.setTimeout(Alert.FOREVER);
                        alertpedido.addCommand(okalert);
                        display.setCurrent(alertpedido, list4);
                    }
                } catch (InterruptedException ie) {
                    throw new RuntimeException(ie.getMessage());
                }
            } catch (IOException ae) {
                ae.printStackTrace();
            }

        }
    }
    //Modificar estado del pedido

    class GaugeUpdateronline2i implements Runnable {

        /**
         * Asks the server to cancel an order: "z" means cancelled and returns to the order list,
         * "er" means it cannot be cancelled.
         */
        public void run() {

            try {
                // url holds the encoded order number set by the anular handler.
                testGETonline(url);
                try {
                    while (gauge2.getValue() < gauge2.getMaxValue()) {
                        java.lang.Thread.sleep(10);
                        gauge2.setValue(gauge2.getMaxValue());

                    }
                    gauge2.setLabel("Completado");
                    if (!validarpedido) {
                        idproon = "";
                        validarpedido = true;
                        Alert alertpedido = new Alert("Información", "Problemas de señal.\nIntentelo mas tarde", null, null);
                        alertpedido.setType(AlertType.INFO);
                        alertpedido.setTimeout(Alert.FOREVER);
                        alertpedido.addCommand(okalert);
                        display.setCurrent(alertpedido, list4);
                    } else if (mensajes.startsWith("z")) {
                        // After cancelling, the order list appears again as it was; it is not
                        // rebuilt.
                        Alert alertpedido = new Alert("Información", "Pedido Anulado", null, null);
                        alertpedido.setType(AlertType.INFO);
                        alertpedido.setTimeout(Alert.FOREVER);
                        alertpedido.addCommand(okalert);
                        display.setCurrent(alertpedido, numeroped);
                    } else if (mensajes.equals("er")) {
                        idproon = "";
                        Alert alertpedido = new Alert("Información", "El pedido no puede ser anulado", null, null);
                        alertpedido.setType(AlertType.INFO);
                        alertpedido.setTimeout(Alert.FOREVER);
                        alertpedido.addCommand(okalert);
                        display.setCurrent(alertpedido, list4);
                    } else {
                        idproon = "";
                        Alert alertpedido = new Alert("Información", "Error en el servidor.Intente de nuevo", null, null);
                        alertpedido.setType(AlertType.INFO);
                        alertpedido.setTimeout(Alert.FOREVER);
                        alertpedido.addCommand(okalert);
                        display.setCurrent(alertpedido, list4);
                    }
                } catch (InterruptedException ie) {
                    throw new RuntimeException(ie.getMessage());
                }
            } catch (IOException ae) {
                ae.printStackTrace();
            }

        }
    }
    //Actualizar cantidad del pedido

    class GaugeUpdateronline3 implements Runnable {

        /**
         * Sends a quantity change for one online line: "zg" means updated, "zn" is followed by a
         * text from the server that is shown as it is.
         */
        public void run() {

            try {
                // url is built by the siguientepedido handler with each value encoded.
                testGETonline(url);
                try {
                    while (gauge2.getValue() < gauge2.getMaxValue()) {
                        java.lang.Thread.sleep(10);
                        gauge2.setValue(gauge2.getMaxValue());

                    }
                    gauge2.setLabel("Completado");
                    // All outcomes return to the line list of the order.
                    if (!validarpedido) {
                        idproon = "";
                        validarpedido = true;
                        Alert alertpedido = new Alert("Información", "Problemas de señal.\nIntentelo mas tarde", null, null);
                        alertpedido.setType(AlertType.INFO);
                        alertpedido.setTimeout(Alert.FOREVER);
                        alertpedido.addCommand(okalert);
                        display.setCurrent(alertpedido, detalleped);
                    } else {
                        // Math.min keeps the cut in range for replies shorter than two characters.
                        String primercaracter = mensajes.substring(0, Math.min(2, mensajes.length()));
                        // The first two characters are the status and any rest is text.
                        if (primercaracter.equals("zg")) {
                            Alert alertpedido = new Alert("Información", "Cantidad Actualizada", null, null);
                            alertpedido.setType(AlertType.INFO);
                            alertpedido.setTimeout(Alert.FOREVER);
                            alertpedido.addCommand(okalert);
                            display.setCurrent(alertpedido, detalleped);
                        } else if (primercaracter.equals("zn")) {
                            // The two status characters are removed and the rest becomes the alert
                            // text.
                            mensajes = mensajes.substring(2);

                            idproon = "";
                            Alert alertpedido = new Alert("Información", mensajes, null, null);
                            alertpedido.setType(AlertType.INFO);
                            alertpedido.setTimeout(Alert.FOREVER);
                            alertpedido.addCommand(okalert);
                            display.setCurrent(alertpedido, detalleped);

                        } else {
                            idproon = "";
                            Alert alertpedido = new Alert("Información", "Error en el servidor.Intente de nuevo", null, null);
                            alertpedido.setType(AlertType.INFO);
                            alertpedido.setTimeout(Alert.FOREVER);
                            alertpedido.addCommand(okalert);
                            display.setCurrent(alertpedido, detalleped);
                        }
                    }
                } catch (InterruptedException ie) {
                    throw new RuntimeException(ie.getMessage());
                }
            } catch (IOException ae) {
                ae.printStackTrace();
            }

        }
    }
}
