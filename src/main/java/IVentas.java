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

// Sales MIDlet: order editing, routing, reports and menus.
public class IVentas extends MIDlet implements CommandListener {

	public String nombre = null;
	private Display display;
	private Rms myRms = new Rms();
	static final String REC_STORE = "clave1";
	static final String CLAVES2 ="ventas2";
	static final String TAMANO = "tamano";
	static final String LP = "letras";
	static final String INF="inf";
	static final String INF2="inf2";
	private String zona;
	private TextField clave;
	private TextField consecutivo;
	private List list;
	private Form detalleform;
	private TextField canform;
	private TextField codform;

	private List list3;
	private List list4;
	private List list5;
	private ChoiceGroup groups;
	private TextField can1;
	
	private Form pedido;
	private TextField codigo1;
	private List screen;
	private List list7;
	private List desc;
	private List observacion;
	private StringItem exis;
	private StringItem pa2;
	private StringItem cod2;
	private StringItem pmensajes2;
	private StringItem contadorp;
	private TextField total;
	private TextField cod;

	private TextField max;
	private TextField precio;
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

	private TextField[] enrutarrz;
	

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
	private Command alertno2;
	private Command alertno3;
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
	private Command atrasdetalle2;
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
	private String facturasys;
	private TextField valorenruta;
	private ChoiceGroup eliminado;

	int tope = 0;
	int vlrx;
	String vlrxx;
	String vlrxm;
	int glo;
	String igo;
	int contadorp2;
    int contadorp3;
    int contadorp4;
	
	
	int total2;
	Double peso;
	Double c2;
	Double c3;
	String medida;
	String nit;
	String rz;
	Math abso;
	int minimo;
	
	int lisa;
	
	String pro;
	String url;
	String urlcart;
	String lista_precio = "";
	
	String izquierda ="";
	String derecha ="";
	String cadena = "";
	
	String numeropedido = "";

	
	// LETRAS 
	String []letras;

	
	int cantidadto =0;
	double totalto =0;

	double descuento =0;
	String d ="";
	String e ="";
	String f = "0";
	
	// DESCARGAS
	String controldescargas = "";
	private boolean validarpedido = false;
	private boolean validardescarga = true;
	private boolean validarobservacion = false;
	private boolean validarenvio = false;

    String mensajes = "";
    String dateter = "";
    String []contenidopedido;
	String []contenidodetalle;
	static final String Tp ="kedidos";
	static final String Tnc ="nokedidos";
	static final String Tp2 ="kedidos2";
	static final String enr ="enrutamiento";
	static final String enr2 ="enrutamiento2";
	String []nenru;
	String []nenru2;
	String []nenru3;
	
	// CREACION DE VECTORES
	String []nit2;
	String []pedidoant;
	String [][]pro2;
	String []posiciones;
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
	int posenr;
	int pos2;
	int pos3;
    int acu4;
    int acu5;

	public IVentas() {

		this.display = Display.getDisplay(this);

		// COMANDOS
		this.observacion1 = new Command("Observación", Command.EXIT, 1);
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
		this.alertno2 = new Command("SI", Command.SCREEN, 1);
		this.alertno3 = new Command("No", Command.SCREEN, 2);
		this.siguientepedido = new Command("Sigui", Command.SCREEN, 0);
		this.alertsi = new Command("Si", Command.CANCEL, 2);
		this.alertno = new Command("No", Command.SCREEN, 3);
		this.atrasl = new Command("Atrás", Command.BACK, 0);
		this.atraspedido = new Command("Atrás", Command.BACK, 0);
		this.atrasdetalle = new Command("Atrás", Command.BACK, 0);
		this.atrasdetalle2 = new Command("Anular", Command.SCREEN, 3);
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
	
	public void playSecuencia() {
		try {
			 Player player = Manager.createPlayer(getClass().getResourceAsStream("/Message.mid"), "audio/midi");
			 player.stop();
			 player.start();
		} catch (Exception e) {
			 Alert errorAlert = new Alert("Error", "No se pudo reproducir el sonido.",
					                                                         null, AlertType.ERROR);
			 errorAlert.setTimeout(Alert.FOREVER);
			 display.setCurrent(errorAlert);
		}
	}
	
	public void modificarpedido() {

		    contenidopedido = new String [10];
		    numeroped = new List("Pedido", List.IMPLICIT);
		    String s = "";
		    String pedidos = mensajes.substring(1);
		    numeropedido = "";
		    String r = "";
		    int i = 0;
		    int pos4 = 0;
		    int tamano = 0;
		    StringBuffer buffer = new StringBuffer();
		    for(int count=0; count<pedidos.length(); count++){
		     if(pedidos.charAt(count)!=(';')){
		    	tamano++; 
		        buffer.append(pedidos.charAt(count));
				 }else{
				     r = buffer.toString();
				     System.out.println("CONTENIDO "+r);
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
				     i++;
				     buffer.delete(pos4, tamano);
				     tamano = 0;
				 }
		     }

		     numeroped.addCommand(atrasdetalle2);
		     numeroped.addCommand(atrasdetalle);
		     numeroped.setCommandListener(this);
		     display.setCurrent(numeroped);
	     
		
		    
	    }
	
	
	
	public void imagen() {
      
		if(!clave.getString().equals("")&&!consecutivo.getString().equals("")){
		  myRms.deleteRecord(REC_STORE);	  
		  myRms.openRecStore(REC_STORE);
		  myRms.writeRecord(consecutivo.getString());
		  myRms.writeRecord(clave.getString());
		  myRms.cerrarRecStore();
		  imagen2();
		}else{
		 screen3 = new Form("Iniciar Sesión Offline");
		 screen3.append(new StringItem("Debe Ingresar su Código", ""));
		 screen3.setCommandListener(this);
		 screen3.addCommand(atras2);
		 display.setCurrent(screen3);
	  }
    }
	
	public void enrutamiento() {
        enrutar = new Form("Enrutar");
        enrutarrz = new TextField[100];
        nenru = new String[100];
        nenru2 = new String[100];
        nenru3 = new String[100];
        
		posenr = 0;
		String fc= "";
		
		// ************************  ENRUTAMIENTO  	*******************************
		
        
    	 myRms.openRecStore(enr);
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
	     String a1 = fc2.substring(fc2.indexOf('z')+1, fc2.indexOf('n'));
	     String a2 = fc2.substring(fc2.indexOf('n')+1, fc2.indexOf('e'));
	     String a4 = a2.substring(a2.indexOf('s')+1,a2.indexOf('v'));
	     String a3 = fc2.substring(fc2.indexOf('e')+1);
	     enrutarrz[posenr] = new TextField(a1+" -"+a4, a3, 3, TextField.NUMERIC);
	     nenru[posenr] = a3;
	     nenru2[posenr] =a1; 
	     nenru3[posenr] =a2; 
	     enrutar.append(enrutarrz[posenr]);
		 posenr++;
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
  	  display.setCurrent(enrutar);
        
    
	}
	
	public void letrasreports3() {
		String p2 ="";
		letrasreportes3 = new List("Productos", List.IMPLICIT);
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

    public void screen() {
	   screen = new List("Menú", List.IMPLICIT);
 	   screen.append("Descargar Info.", null);
 	   screen.append("Ingresar", null);
 	   screen.setSelectedIndex(1, true);
       screen.setCommandListener(this);
       display.setCurrent(screen);
    }
	
    public void imagen2() {
          myRms.openRecStore(REC_STORE);
		  myRms.readRecords();
		  this.zona = myRms.str[1];
		  myRms.cerrarRecStore();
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
    
    public void fmensajes() {
   	 pmensajes = new Form("Mensajes");
   	 pmensajes.addCommand(okmensajes2);
   	 pmensajes.addCommand(okmensajes);
   	 pmensajes2 = new StringItem("", "");
   	 pmensajes.append(pmensajes2);
   	 pmensajes.setCommandListener(this);
   	 display.setCurrent(pmensajes);
    }

}
