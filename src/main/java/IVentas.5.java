import java.io.IOException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class IVentas extends MIDlet implements CommandListener {

    private Display display;
    private Rms myRms = new Rms();
    private String zona;
    private List list3;
    private List desc;
    String url;
    String urlcart;
    private Gauge gauge2;
    private Command okalert;
    int contadorp2;
    int contadorp3;
    private List screen;
    String e = "";
    String controldescargas = "";
    private boolean validarpedido = false;
    private boolean validardescarga = true;
    String mensajes = "";
    private boolean validarenvio = false;

    class GaugeUpdater2 implements Runnable {

        public void run() {
            try {
                if (desc.isSelected(3)) {
                    testGET(url, "CLIENTES");
                }
                if (desc.isSelected(1)) {
                }
                if (desc.isSelected(2)) {
                    urlcart = new StringBuffer().append("http://ventas-sync.example/sucursal/leercartera.php?zona=").append(zona).append("C.txt").toString();
                    testGET(urlcart, "CARTERA");
                }
                if (desc.isSelected(0)) {
                    String urlprod = new StringBuffer().append("http://ventas-sync.example/sucursal/leerproductos.php?zona=").append(zona).toString();
                    testGET(urlprod, "PRODUCTOS");
                }
                if (desc.isSelected(4)) {
                    String urlotros = new StringBuffer().append("http://ventas-sync.example/sucursal/leerotros.php").append("?zona=").append(zona).toString();
                    testGET(urlotros, "OTROS");
                }
                try {
                    while (gauge2.getValue() < gauge2.getMaxValue()) {
                        Thread.sleep(10);
                        gauge2.setValue(gauge2.getMaxValue());
                    }
                    gauge2.setLabel("Completado");
                    if (!validardescarga) {
                        Alert alert = new Alert("Informaci\u00f3n", "Problemas de se\u00f1al.\nIntentelo mas tarde", null, null);
                        alert.setType(AlertType.INFO);
                        alert.setTimeout(-2);
                        alert.addCommand(okalert);
                        display.setCurrent(alert, screen);
                    } else if (!controldescargas.equals("")) {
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

    class GaugeUpdater6 implements Runnable {

        public void run() {
            try {
                try {
                    Thread.sleep(10);
                    String url =new StringBuffer().append( "http://ventas-sync.example/sucursal/terminarruta.php?zona=").append(zona).toString();
                    testGETIV(url);

                } catch (InterruptedException ex2) {
                    throw new RuntimeException(ex2.getMessage());
                }
            } catch (IOException ex) {
                System.out.println("IOException " + ex);
            }
            if (validarpedido) {
                if (mensajes.equals("")) {
                    try {
                        myRms.deleteRecord("kedidos");
                        myRms.deleteRecord("enrutamiento");
                        myRms.deleteRecord("nokedidos");
                        myRms.deleteRecord("kedidos2");
                        String[] stores = RecordStore.listRecordStores();
                        for (int xb = 0; xb < stores.length; xb++) {
                            if (stores[xb].indexOf('p') != -1) {
                                myRms.openRecStore(stores[xb]);
                                myRms.readRecords();
                                myRms.cerrarRecStore();
                                System.out.println(stores[xb]);
                                String temp = myRms.str[0];
                                myRms.deleteRecord(stores[xb]);
                                String ss = stores[xb].substring(0, stores[xb].indexOf('p'));
                                myRms.openRecStore(new StringBuffer().append(ss).append("u").toString());
                                myRms.cerrarRecStore();
                                if (myRms.tamano2 != 0) {
                                    myRms.deleteRecord(new StringBuffer().append(ss).append("u").toString());
                                    myRms.openRecStore(new StringBuffer().append(ss).append("u").toString());
                                    myRms.writeRecord(temp);
                                    myRms.cerrarRecStore();
                                } else {
                                    myRms.openRecStore(new StringBuffer().append(ss).append("u").toString());
                                    myRms.writeRecord(temp);
                                    myRms.cerrarRecStore();
                                }
                            }
                        }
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

    class GaugeUpdater5 implements Runnable {

        public void run() {
            try {

                String str = "";
                String xc = "";
                try {
                    myRms.openRecStore("enrutamiento");
                    myRms.readRecords();
                    myRms.cerrarRecStore();
                    String datos = myRms.str[0];
                    System.out.println(new StringBuffer().append("ALMA ").append(datos).toString());
                    int ddg = 0;
                    int dd2 = 0;
                    int cont = 0;
                    String cadena = "";
                    StringBuffer bbb = new StringBuffer();
                    for (int xd = 0; xd < datos.length(); xd++) {
                        if (contadorp2 !=contadorp3) {
                            Thread.sleep(10);
                            if (datos.charAt(xd) != ';') {
                                dd2++;
                                bbb.append(datos.charAt(xd));
                            } else {
                                cont = cont + 1;
                                String sst = bbb.toString();
                                String sst2 = sst.substring(sst.indexOf('n'));
                                // envia los pedidos en lotes de 40 o al llegar al final
                                if (cont == 40||xd+1==datos.length()) {
                                    sst = new StringBuffer().append(cadena).append(sst2).append(";").toString();
                                    cont = 0;
                                    System.out.println(new StringBuffer().append("PED ").append(sst).toString());
                                    testGETII(new StringBuffer().append("http://ventas-sync.example/sucursal/leerenrutada.php?ped=").append(sst).toString());
                                    cadena = "";
                                } else {
                                    cadena = new StringBuffer().append(cadena).append(sst2).append(";").toString();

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
            if (validarpedido) {
                if (mensajes.equals("")) {
                    myRms.deleteRecord("enrutamiento2");
                    Alert alert = new Alert("Informaci\u00f3n", new StringBuffer().append("Datos enviados(").append(contadorp3).append(")").toString(), null, null);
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

    class GaugeUpdater8 implements Runnable {

        public void run() {
            try {
                try {
                    Thread.sleep(10);
                    String url =new StringBuffer().append("http://ventas-sync.example/sucursal/consultarenrutada.php?zona=").append(zona).toString();
                    testGETV(url);

                } catch (InterruptedException ex2) {
                    throw new RuntimeException(ex2.getMessage());
                }
            } catch (IOException ex) {
            }
            if (validarpedido) {
                if (mensajes.substring(0, 1).equals("z")) {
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
                    String dato = datos;
                    System.out.println(datos);
                    String ped = "";
                    int ddg = 0;
                    int dd2 = 0;
                    int cont = 0;
                    String cadena = "";
                    StringBuffer bbb = new StringBuffer();
                    for (int xd = 0; xd < dato.length(); xd++) {
                        if (contadorp2 !=contadorp3) {
                            Thread.sleep(10);
                            if (dato.charAt(xd) != ';') {
                                dd2++;
                                bbb.append(dato.charAt(xd));
                            } else {
                                cont = cont + 1;
                                String sst = bbb.toString();
                                // envia los pedidos en lotes de 40 o al llegar al final
                                if (cont == 40||xd+1==dato.length()) {
                                    sst = new StringBuffer().append(cadena).append(sst).append(";").toString();
                                    cont = 0;
                                    System.out.println(new StringBuffer().append("Ped").append(sst).toString());
                                    testGETII(new StringBuffer().append("http://ventas-sync.example/sucursal/leernopedido.php?ped=").append(sst).toString());
                                    cadena = "";
                                } else {
                                    cadena = new StringBuffer().append(cadena).append(sst).append(";").toString();

                                }

                                bbb.delete(ddg, dd2);
                                dd2 = 0;
                            }

                        }else
                        {
                        xd=dato.length();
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
                    Alert alert = new Alert("Informaci\u00f3n", new StringBuffer().append("Datos enviados(").append(contadorp3).append(")").toString(), null, null);
                    alert.setType(AlertType.INFO);
                    alert.setTimeout(-2);
                    alert.addCommand(okalert);
                    myRms.deleteRecord2("nokedidos");
                    if (list3.getSelectedIndex() + 1 != list3.size()) {
                        list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                    }

                    display.setCurrent(alert, list3);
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
}
