import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class IVentas extends MIDlet implements CommandListener {

    private Display display;
    private Command exitCommand;
    private Rms myRms = new Rms();
    private Command alertno2;
    private Command alertno3;
    private String zona;
    private List list;
    private List list3;
    private List list4;
    private Command siguientepedido;
    private List list7;
    private List desc;
    private List observacion;
    private StringItem exis;
    private Command opciones;
    private Form detalleform;
    private TextField canform;
    private TextField codform;
    String url;
    String numeropedido = "";
    private Gauge gauge2;
    private Form menu;
    private Form productos;
    private List list5;
    private ChoiceGroup groups;
    private TextField can1;
    private Form screengauge2;
    private TextField total;
    private Command siguiente;
    private TextField cod;
    private Command cmdreportes;
    private Command infok;
    private Command pa3;
    private Command pa4;
    private Command terminar;
    private Command ok;
    private Command okalert;
    private Command okruta;
    private Command atrasres;
    private Command atrasres2;
    private Command atrasnov;
    private Command enviarmod;
    private Command enviarult;
    private Command okregre;
    private Command atras;
    private Command atras2;
    private Command logeo;
    private Command atras4;
    private Command atrasl;
    private List numeroped;
    private String facturasys;
    private Command atrasdetalle;
    private Command atrasdetalle2;
    private Command atrascantidad;
    private Command atraspedido;
    private List detalleped;
    private Command okcod;
    private Command nocod;
    private StringItem contadorp;
    int contadorp2;
    int contadorp3;
    private Command okmensajes;
    private List screen;
    private Command calcular;
    private Command atrasf;
    private Command atrastotal;
    int tope = 0;
    private TextField max;
    private TextField precio;
    Math abso;
    int minimo;
    String lista_precio = "";
    Double peso;
    Double c2;
    Double c3;
    String medida;
    String nit;
    String rz;
    String pro;
    String izquierda = "";
    String derecha = "";
    String cadena = "";
    int cantidadto = 0;
    double totalto = 0.0;
    double descuento = 0.0;
    String d = "";
    String e = "";
    String f = "0";
    String[] contenidopedido;
    private List pe;
    private Command atrasd;
    private Command observacion1;
    private Command peatras;
    private Command peterminar;
    private Command alertsi;
    private Command alertno;
    private Command okobservacion;
    private Command sigreportes;
    private Command sigreportes2;
    private Command sigreportes3;
    private Command atrasreportes;
    private Command atrasreportes2;
    private Command atrasreportes3;
    private Command atrasped;
    private Command atrasrep;
    private Command atrasinv;
    private Command atrasinv2;
    private Command enviard;
    private Command enruta;
    private Command enviard2;
    private Command enviard3;
    private Command terminar4;
    private Command terminarsi;
    private Command terminarno;
    private Command enviarenr;
    private Command calcularenr;
    private Command atrasenr;
    private TextField valorenruta;
    private List termi;
    private List reportes;
    private List letrasreportes;
    private List letrasreportes2;
    private List letrasreportes3;
    String[] letras;
    private Form inventario;
    private Form res;
    private Form screengauge5;
    private Form enruta2;
    private Form enrutar;
    private TextField[] enrutarrz;
    private boolean validarobservacion = false;
    String[] nit2;
    String[] pedidoant;
    String[][] pro2;
    String[] posiciones;
    private TextField[][] cant2;
    String[][] cant3;
    String[][] uni2;
    String[][] din2;
    String[][] obs2;
    String[] fec2;
    String[] contenidodetalle;
    String[] derecha4;
    String[] nenru;
    String[] nenru2;
    String[] nenru3;
    int pos;
    int posenr;
    int pos2;
    int pos3;
    int acu4;
    int acu5;
    private boolean validarenvio = false;

    private static String codificar(String valor) {
        String texto = String.valueOf(valor);
        byte[] bytes;
        try {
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
                sb.append(hex.charAt(v >> 4));
                sb.append(hex.charAt(v & 0x0F));
            }
        }
        return sb.toString();
    }

    public void commandAction(Command c, Displayable d) {
        if (d == termi) {
            System.out.println(termi.getString(termi.getSelectedIndex()));
        }
        if (d == screen) {
            switch (screen.getSelectedIndex()) {

                case 0:
                    desc = new List("Datos", Choice.MULTIPLE);
                    desc.append("Productos", null);
                    desc.append("Pe_Pendientes", null);
                    desc.append("Cartera", null);
                    desc.append("Rutas", null);
                    desc.append("Otros", null);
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
        if (d == numeroped) {
            contenidodetalle = new String[300];
            int cont = 0;
            detalleped = new List("Detalle", Choice.IMPLICIT);
            detalleped.setFitPolicy(Choice.TEXT_WRAP_ON);
            Font fuente1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            String pedido4 = contenidopedido[numeroped.getSelectedIndex()];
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

                    String xcadena = codigo + ". " + nom + "\nCan:" + can + " Dis:" + dis + " Vlr:" + subtot;
                    detalleped.append(xcadena, null);
                    cont++;

                    buffer.delete(l, con);
                    con = 0;

                }
            }
            for (int i = 0; i < detalleped.size(); i++) {

                detalleped.setFont(i, fuente1);
            }
            detalleped.addCommand(atraspedido);
            detalleped.setCommandListener(this);
            display.setCurrent(detalleped);


        }
        if (d == detalleped) {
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
                    url = "http://pedidos.example/app/leerpedidoonline2.php?cli=" + codificar(nit) + "&ven=" + codificar(zona);
                    Thread thread1 = new Thread(new GaugeUpdateronline2());
                    thread1.start();
                    break;
                }
                case 2:
                    nopedido();
                    break;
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
                            res.addCommand(enviarult);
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
        if (d == reportes && c != atrasrep) {
            switch (reportes.getSelectedIndex()) {
                case 0:
                    enrutamiento();
                    break;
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
                case 2: {
                    // Las letras se agrupan de a cinco por pantalla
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
                    letrasreports3();
                    break;
                }
                default:
                    break;
            }
        } else if (c == atrasrep) {
            display.setCurrent(list3);
        }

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
                    String cja = palabra.substring(0, palabra.indexOf(';'));
                    String pre = palabra.substring(palabra.lastIndexOf(';') + 1);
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
                    texto += cja + ": " + this.d + "\n";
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
                    String cja = palabra.substring(0, palabra.indexOf(';'));
                    String pre2 = palabra.substring(palabra.indexOf('|') + 3);
                    String und = pre2.substring(pre2.indexOf(';') + 1);
                    String pre = und.substring(0, und.indexOf(';'));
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
                    texto += cja + ": " + this.d + "\n";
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

        if (d == list3) {

            pedidos();
        }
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
        if (d == list7 && c != atrasnov) {
            System.out.println("AQUI");
            String cat = "";
            myRms.openRecStore("nokedidos");
            if (myRms.tamano2 != 0) {
                myRms.readRecords();
                String cat2 = myRms.str[0];
                int l = 0, con = 0;
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < cat2.length(); i++) {
                    if (cat2.charAt(i) != ';') {
                        con++;
                        buffer.append(cat2.charAt(i));
                    } else {

                        String pedido = buffer.toString();
                        if (pedido.substring(1, pedido.indexOf('z')).compareTo(this.nit) != 0) {
                            String palabra = cat2 + "n" + this.nit + "z" + list7.getString(list7.getSelectedIndex()).substring(0, list7.getString(list7.getSelectedIndex()).indexOf(';')) + ";";
                            myRms.cerrarRecStore();
                            myRms.deleteRecord("nokedidos");
                            myRms.openRecStore("nokedidos");
                            myRms.writeRecord(palabra);
                        } else {
                            // El cliente ya tiene una no-compra registrada
                            i = cat2.length();
                        }

                        buffer.delete(l, con);
                        con = 0;


                    }
                }
            } else {
                String palabra = cat + "n" + this.nit + "z" + list7.getString(list7.getSelectedIndex()).substring(0, list7.getString(list7.getSelectedIndex()).indexOf(';')) + ";";
                myRms.writeRecord(palabra);
            }
            myRms.cerrarRecStore();
            enviarnocompra();
        } else if (c == atrasnov) {
            if (list3.getSelectedIndex() + 1 != list3.size()) {
                list3.setSelectedIndex(list3.getSelectedIndex(), true);
            }
            display.setCurrent(list3);
        }
        if (d == list5) {
            tomapedido();
        }
        if (d == letrasreportes2) {

            seleccion(letrasreportes2.getString(letrasreportes2.getSelectedIndex()));
        }

        if (d == pe && c != peatras && c != peterminar) {
            switch (pe.getSelectedIndex()) {
                case 0: {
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
                    if (!this.izquierda.equals("") && !this.derecha.equals("")) {

                        int l = 0, con = 0, cont = 0;
                        int total = 0;
                        res = new Form("Resumen");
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
                                String pre = precioTotal.substring(0, precioTotal.indexOf('.'));
                                pedido3 = pedido3.substring(pedido3.indexOf(',') + 1);


                                String pal = buffer.toString();
                                String str_can = pal.substring(pal.indexOf('c') + 1, pal.indexOf('u'));
                                String val = pal.substring(pal.indexOf('d') + 1, pal.indexOf('o'));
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
                        double to = Double.parseDouble(Integer.toString(total));
                        double por = to * (this.descuento / 100.0);
                        double tt = to - Math.ceil(por);
                        String tttt = String.valueOf(tt);
                        tttt = tttt.substring(0, tttt.indexOf("."));
                        if (tttt.length() > 3) {
                            if (tttt.length() > 6) {
                                int final_pos2 = tttt.length() - 3;
                                String parcial_final2 = tttt.substring(final_pos2);
                                int parcial_ini1 = final_pos2 - 3;
                                String parcial_medio2 = tttt.substring(parcial_ini1, final_pos2);
                                String parcial_extremo2 = tttt.substring(0, parcial_ini1);
                                tttt = parcial_extremo2 + "." + parcial_medio2 + "." + parcial_final2;
                            } else {
                                int final_pos2 = tttt.length() - 3;
                                String parcial_final2 = tttt.substring(final_pos2);
                                String parcial_extremo2 = tttt.substring(0, final_pos2);
                                tttt = parcial_extremo2 + "." + parcial_final2;
                            }
                        }
                        StringItem item = new StringItem("", "Total: $" + tttt + "\nProductos: " + Integer.toString(cont) + "\nDescuento: " + String.valueOf(Math.ceil(por)));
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
            display.setCurrent(list4);
        } else if (c == peterminar) {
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
            if (totalto >= tope || myRms.tamano2 > 0) {

                Alert alert = new Alert("Informaci\u00f3n", "\u00bfEsta seguro de terminar?", null, null);
                alert.setType(AlertType.INFO);

                alert.setTimeout(Alert.FOREVER);
                alert.setCommandListener(this);
                alert.addCommand(alertsi);
                alert.addCommand(alertno);
                display.setCurrent(alert);

            } else {
                if (myRms.tamano2 == 0)
                    myRms.deleteRecord2(nit + "p");
                Alert alert = new Alert("Informaci\u00f3n", "Ped. menor a $" + tope + "\n\u00bfDesea Continuar?", null, null);
                alert.setType(AlertType.INFO);

                alert.setTimeout(Alert.FOREVER);
                alert.setCommandListener(this);
                alert.addCommand(alertno2);
                alert.addCommand(alertno3);
                display.setCurrent(alert);
            }
        }
        if (c == okcod) {
            myRms.deleteRecord("ventas2");
            myRms.openRecStore("ventas2");
            myRms.writeRecord(zona);
            myRms.cerrarRecStore();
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
            for (int i2 = 0; i2 < posicion.length(); i2++) {
                if (posicion.charAt(i2) != ';') {
                    con++;
                    buffer.append(posicion.charAt(i2));
                } else {
                    String post = buffer.toString();
                    int lead2 = Integer.parseInt(post.substring(0, post.indexOf(',')));
                    int follow2 = Integer.parseInt(post.substring(post.indexOf(',') + 1));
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
                            int nuevoTotal = (Integer.parseInt(contenido.substring(contenido.indexOf(',') + 1)) - total2) + total3;
                            myRms.cerrarRecStore();
                            myRms.deleteRecord("kedidos2");
                            myRms.openRecStore("kedidos2");
                            myRms.writeRecord(numero + "," + Integer.toString(nuevoTotal));
                            myRms.cerrarRecStore();
                        } else {
                            prod = pro2[lead2][follow2] + "c" + cant3[lead2][follow2] + uni2[lead2][follow2] + din2[lead2][follow2] + obs2[lead2][follow2];
                        }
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
        if (c == enviard) {
            if (this.validarenvio == false) {
                this.validarenvio = true;
                myRms.openRecStore("kedidos2");
                String num;
                if (myRms.tamano2 != 0) {
                    myRms.readRecords();
                    String contenido = myRms.str[0];
                    String numero = contenido.substring(0, contenido.indexOf(','));
                    String con2 = contenido.substring(contenido.indexOf(',') + 1);
                    int i = Integer.parseInt(numero) + 1;
                    String val = Double.toString(this.totalto);
                    val = val.substring(0, val.indexOf('.'));
                    int i2 = Integer.parseInt(con2) + Integer.parseInt(val);
                    myRms.cerrarRecStore();
                    myRms.deleteRecord("kedidos2");
                    myRms.openRecStore("kedidos2");
                    myRms.writeRecord(i + "," + i2);
                    num = Integer.toString(i);
                } else {
                    String val = Double.toString(this.totalto);
                    val = val.substring(0, val.indexOf('.'));
                    myRms.writeRecord("1," + val);
                    num = "1";
                }
                myRms.cerrarRecStore();
                this.totalto = 0;
                this.izquierda = "n" + nit + this.izquierda + "f" + (termi.getSelectedIndex() + 1) + "m" + num;
                String todo = this.izquierda + ";" + this.derecha;
                myRms.openRecStore(nit + "p");
                int primero = 1;
                if (myRms.tamano2 != 0) {
                    myRms.readRecords();
                    String anterior = myRms.str[0];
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
                    if (myRms.str[0].indexOf("n" + nit + "e") != -1) {
                        primero = 0;
                    }
                }
                // Solo se enruta el cliente si aun no esta en el enrutamiento
                if (primero != 0) {
                    System.out.println("AQUIcxx");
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
                myRms.deleteRecord(nit + "u");
                myRms.openRecStore("kedidos");
                String prodred = this.izquierda;
                if (myRms.tamano2 != 0) {
                    myRms.readRecords();
                    String anterior = myRms.str[0];
                    prodred = anterior + ";" + this.izquierda;
                    myRms.cerrarRecStore();
                    myRms.deleteRecord("kedidos");
                    myRms.openRecStore("kedidos");
                }
                myRms.writeRecord(prodred);
                myRms.cerrarRecStore();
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

        if (c == alertno2) {
            display.setCurrent(pe);
        }
        if (c == alertno3) {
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
        if (c == calcularenr) {
            for (int i = 0; i < posenr; i++) {
                System.out.println("POSENR " + posenr);
                if (!enrutarrz[i].getString().equals(nenru[i])) {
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
                                    String z = palab.substring(palab.indexOf('z') + 1, palab.indexOf('n'));
                                    nits2 = palab.substring(palab.indexOf('n') + 1, palab.indexOf('e'));
                                    if (nenru3[i].equals(nits2) == false) {
                                        System.out.println("aqui");
                                        int zs = Integer.parseInt(palab.substring(palab.indexOf('e') + 1));
                                        int eo = Integer.parseInt(enrutarrz[i].getString());
                                        if (encontro == false) {
                                            if (eo <= zs) {
                                                encontro = true;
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
                            if (nenru3[i].equals(nits2) == false) {
                                System.out.println("Aqui3");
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
                        enrutarrz[i].setString(nenru[i]);

                        Alert alert = new Alert("Informaci\u00f3n", "Los valores vacio o cero no son permitidos", null, null);
                        alert.setType(AlertType.INFO);
                        alert.setTimeout(Alert.FOREVER);
                        alert.addCommand(okalert);
                        display.setCurrent(alert, enrutar);
                    }
                    i = posenr;
                }
            }
            enrutamiento();
        }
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
        if (c == atrasdetalle2) {
            if (facturasys.equals("0")) {
                screengauge2 = new Form("Progreso");
                gauge2 = new Gauge("Progreso", false, 200, 0);
                screengauge2.append(gauge2);
                display.setCurrent(screengauge2);
                url = "http://pedidos.example/app/leerpedidoonline2i.php?nr=" + codificar(numeropedido);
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
        if (c == siguientepedido) {
            String nro = numeroped.getString(numeroped.getSelectedIndex());
            String producto = codform.getString();
            String can = canform.getString();
            String lista = lista_precio;
            screengauge2 = new Form("Progreso");
            gauge2 = new Gauge("Progreso", false, 200, 0);
            screengauge2.append(gauge2);
            display.setCurrent(screengauge2);
            url = "http://pedidos.example/app/modificarcantidad.php?nro=" + codificar(nro) + "&pro=" + codificar(producto) + "&lista=" + codificar(lista) + "&can=" + codificar(can);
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
        if (c == atrasres) {
            pe.setSelectedIndex(0, true);
            display.setCurrent(pe);
        }
        if (c == atrasres2) {
            display.setCurrent(list4);

        }
        if (c == siguiente) {
            if (!max.getString().equals("")) {
                // Observaciones elegidas, separadas por '-'
                String clas = "";
                if (this.validarobservacion == true) {
                    for (int i = 0; i < observacion.size(); i++) {
                        if (observacion.isSelected(i)) {
                            String oo = observacion.getString(i);
                            String oo1 = oo.substring(0, oo.indexOf(';'));
                            clas = clas + oo1 + "-";
                        }
                    }
                    if (clas.equals("")) {
                        clas = "0-";
                    }
                    validarobservacion = false;
                } else {
                    clas = "0-";
                }
                int error = 0;
                if (!can1.getString().equals("")) {
                    String muni = groups.getString(groups.getSelectedIndex());
                    c2 = Double.valueOf(can1.getString());
                    int describe;
                    if (muni.equals("KIL")) {
                        describe = 0;
                    } else if (muni.equals("BAN")) {
                        describe = 1;
                    } else {
                        describe = 2;
                    }
                    if (!medida.equals(muni)) {
                        if (!precio.getString().equals("")) {
                            int p = Integer.parseInt(precio.getString());
                            int p2 = Integer.parseInt(max.getString());
                            if (p >= minimo && p <= p2) {
                                double tt = Math.ceil(peso.doubleValue() * c2.doubleValue() * Double.parseDouble(precio.getString()));
                                System.out.println("tt1" + tt);
                                f = String.valueOf(tt);
                                f = f.substring(0, f.indexOf('.'));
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
                                System.out.println("TOTALTO 1--" + totalto);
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
                                display.setCurrent(alert2);
                                alert2.addCommand(okalert);
                                error = 1;
                            }
                        } else {
                            double tt = Math.ceil(peso.doubleValue() * c2.doubleValue() * Double.parseDouble(max.getString()));
                            System.out.println("tt2" + tt);
                            f = String.valueOf(tt);
                            f = f.substring(0, f.indexOf('.'));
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
                        int p = Integer.parseInt(precio.getString());
                        int p2 = Integer.parseInt(max.getString());
                        if (p >= minimo && p <= p2) {
                            double tt = Math.ceil(Double.parseDouble(precio.getString()) * c2.doubleValue());
                            System.out.println("tt3" + tt);
                            f = String.valueOf(tt);
                            f = f.substring(0, f.indexOf('.'));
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
                        double tt = Math.ceil(Double.parseDouble(max.getString()) * c2.doubleValue());
                        f = String.valueOf(tt);
                        f = f.substring(0, f.indexOf('.'));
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
                if (error == 0) {
                    if (!izquierda.equals("")) {
                        pe.removeCommand(peatras);
                        pe.addCommand(peterminar);
                    }
                    display.setCurrent(pe);
                }
            } else {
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
                                total.setString(String.valueOf(tt));
                                f = String.valueOf(tt);
                                f = f.substring(0, f.indexOf('.'));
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
                            double tt = Math.ceil(peso.doubleValue() * c2.doubleValue() * Double.parseDouble(max.getString()));
                            total.setString(String.valueOf(tt));
                            f = String.valueOf(tt);
                            f = f.substring(0, f.indexOf('.'));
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
                            f = String.valueOf(tt);
                            f = f.substring(0, f.indexOf('.'));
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
                        f = String.valueOf(tt);
                        f = f.substring(0, f.indexOf('.'));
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
                display.setCurrent(productos);
            } else {
                Alert alert = new Alert("Informaci\u00f3n", "Falta el precio en el producto.", null, null);
                alert.setType(AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                alert.addCommand(okalert);
                display.setCurrent(alert, pe);
            }
        }
        if (c == logeo) {
            imagen();
        }

        if (c == exitCommand) {
            destroyApp(false);


            notifyDestroyed();

        }

        if (c == ok && (desc.isSelected(0) || desc.isSelected(1) || desc.isSelected(2) || desc.isSelected(3) || desc.isSelected(4))) {
            screengauge2 = new Form("Progreso");
            gauge2 = new Gauge("Progreso", false, 100, 0);
            screengauge2.append(gauge2);
            display.setCurrent(screengauge2);
            url = "http://pedidos.example/app/leerclientes.php?zona=" + codificar(zona) + ".txt";
            Thread thread = new Thread(new GaugeUpdater2());
            thread.start();
        }
        if (c == okruta) {
            display.setCurrent(screen);
        }


    }
}
