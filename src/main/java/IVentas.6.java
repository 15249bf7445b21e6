import java.io.IOException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public class IVentas extends MIDlet implements javax.microedition.lcdui.CommandListener {

    private Display display;
    private Rms myRms = new Rms();
    private List list3;
    private List list4;
    String url;
    private Gauge gauge2;
    private Command okalert;
    private Form pmensajes;
    private List numeroped;
    private List detalleped;
    String idproon = "";
    private StringItem pmensajes2;

    int contadorp2;
    int contadorp3;

    String e = "";
    private boolean validarpedido = false;

    String mensajes = "";
    private boolean validarenvio = false;

    /*enviar*/
    class GaugeUpdater3 implements Runnable {

        public void run() {



            try {
                String encontrados = "";
                String nodefinidos = "";
                try {

                    myRms.openRecStore("kedidos");
                    myRms.readRecords();
                    myRms.cerrarRecStore();

                    String chain = myRms.str[0];
                    String chain1 = chain;
                    chain1 = chain1 + ";";
                    String buscar = ";";
                    int sumasta = 0;
                    int count2 = 0;
                    StringBuffer buffer = new StringBuffer();
                    // Envia cada pedido separado por ';' hasta que contadorp2 alcance a contadorp3
                    for (int i = 0; i < chain1.length(); i++) {
                        if (contadorp2 != contadorp3) {
                            java.lang.Thread.sleep(10);
                            if (chain1.charAt(i) == buscar.charAt(0)) {
                                String yo = buffer.toString();

                                testGETII("http://iventas.net/alapresa/leerpedido.php?ped=" + yo);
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
                if (mensajes.equals("")) {
                    Alert alert8 = new Alert("Información", "Datos enviados(" + contadorp3 + ")", null, null);
                    alert8.setType(AlertType.INFO);
                    alert8.setTimeout(Alert.FOREVER);
                    alert8.addCommand(okalert);
                    myRms.deleteRecord2("kedidos");
                    if (!(list3.getSelectedIndex() + 1 == list3.size())) {
                        list3.setSelectedIndex(list3.getSelectedIndex() + 1, true);
                    }
                    display.setCurrent(alert8, list3);
                } else if (mensajes.substring(0, 1).equals("z")) {
                    String cp = mensajes.substring(0, mensajes.indexOf(';'));
                    playSecuencia();
                    if (!pmensajes2.getText().equals("")) {
                        pmensajes2.setText("");
                    }
                    String Sub5 = cp.substring(1);
                    Alert alert8 = new Alert("Información", "Datos enviados(" + contadorp3 + ")\nTiene " + Sub5 + " mensaje(s)", null, null);
                    alert8.setType(AlertType.INFO);
                    alert8.setTimeout(Alert.FOREVER);
                    alert8.addCommand(okalert);
                    String mensajess = mensajes.substring(mensajes.indexOf(';') + 1);
                    pmensajes2.setText(mensajess);
                    myRms.deleteRecord2("kedidos");
                    display.setCurrent(alert8, pmensajes);
                } else {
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
            validarenvio = false;
        }
    }

    //Consultar pedido en linea
    class GaugeUpdateronline2 implements Runnable {

        public void run() {




            try {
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
                    } else if (mensajes.substring(0, 1).equals("z")) {
                        modificarpedido();
                    } else if (mensajes.equals("er")) {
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

        public void run() {

            try {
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
                    } else if (mensajes.substring(0, 1).equals("z")) {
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

        public void run() {

            try {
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
                        display.setCurrent(alertpedido, detalleped);
                    } else {
                        String primercaracter = mensajes.substring(0, 2);
                        if (primercaracter.equals("zg")) {
                            Alert alertpedido = new Alert("Información", "Cantidad Actualizada", null, null);
                            alertpedido.setType(AlertType.INFO);
                            alertpedido.setTimeout(Alert.FOREVER);
                            alertpedido.addCommand(okalert);
                            display.setCurrent(alertpedido, detalleped);
                        } else if (primercaracter.equals("zn")) {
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
