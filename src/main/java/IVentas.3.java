import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class IVentas extends MIDlet implements CommandListener
{   

    private Display display;

    private Rms myRms = new Rms();

    private TextField clave, consecutivo; private String zona;

    private List list3,list4,observacion; private Gauge gauge2;

    private Form menu; private Command pa3,pa4,terminar,okalert,logeo;
    private Form pa; private StringItem pa2,contadorp; 
    int contadorp2,contadorp3;
    String lista_precio = "",nit,rz;
    double descuento = 0.0;
    String e = "";
    private Command okobservacion,atrasped,atrasrep;
    private List reportes;
    private Form screengauge3; private Gauge gauge3;
    private Form screengauge4;
    String controldescargas = "";
    private boolean validarpedido = false,validardescarga = true,validarobservacion = false; 
    String mensajes = "";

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

public void enviardatos(){
 
        myRms.openRecStore("kedidos");
        myRms.cerrarRecStore();

        if(myRms.tamano2 !=0)
        {
            myRms.openRecStore("kedidos");
            myRms.readRecords();
            myRms.cerrarRecStore();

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
            new Thread(new GaugeUpdater3()).start();   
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
    
    public void observacion()
    {
        myRms.openRecStore("o");System.out.println("o");
        if( myRms.tamano2!=0 )
        {
            validarobservacion = true; 
            myRms.readRecords();
            
            observacion = new List("Observaciones",List.MULTIPLE);
            
            String stgo = myRms.str[0];
            int apado = 0;int sapado = 0;
            String ponerlo;
            StringBuffer sb = new StringBuffer();
            
            for(int g =0;g<stgo.length();g++)
            {
                if(stgo.charAt(g)=='*')
                {
                    ponerlo = sb.toString();
                    observacion.append(ponerlo,null);
                    observacion.setSelectedIndex(0,false);
                    sb.delete(apado,sapado);
                    sapado =0;
                }
                else
                {
                    sapado++;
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
    
    public void pedidos(){
        String cannn = list3.getString(list3.getSelectedIndex());
        String caq = cannn;
        int oco = cannn.indexOf(';');
        String rz = cannn.substring(0,oco);
        String cannno = caq.substring(oco+1);
        System.out.println("Dir "+cannno);
        oco = cannno.indexOf(';');
        String dir = cannno.substring(oco+1);

        oco = cannno.indexOf("|");
        int ocop = cannno.indexOf(";");
        String des = cannno.substring(oco+1,ocop);
        descuento = Double.parseDouble(des);

        oco = dir.indexOf(';');
        String lp = dir.substring(oco+1);
        lista_precio = lp.substring(0,lp.indexOf(';'));
        System.out.println(lista_precio);

        this.rz = rz;
        String nit = caq.substring(caq.lastIndexOf(';')+1);
        this.nit = nit.trim();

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
            myRms.deleteRecord(this.nit+"c");
        }
        list4.addCommand(atrasped);
        list4.setCommandListener(this);
        display.setCurrent(list4);
    }


    public void testGETV(String URL) throws IOException{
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

                if(hc.getHeaderField("conexion").equals("ok"))
                {
                    os = hc.openOutputStream();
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

                os = hc.openOutputStream();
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
                os = hc.openOutputStream();
                inputStream = hc.openDataInputStream();

                int ch;
                
                validardescarga = true;
                
                while ((ch = inputStream.read()) != -1){
                    data.append( (char)ch );
                }
                
                String data2 = data.toString().trim();
                
                System.out.println(data2);
                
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
                        int apado = 0;int sapado =0;String nombre =""; 
                        
                        // records are separated by '>'; the last character of each record names its store
                        for(int i = 0;i<data2.length();i++){
                            
                            if(data2.charAt(i)=='>'){
                                
                                String ponerlo = datoscargados.toString();
                                
                                nombre = String.valueOf(ponerlo.charAt(ponerlo.length()-1));
                                
                                nombre = nombre.trim();
                                
                                if(URL.equals("http://servidor.example/empresa/leerclientes.php?zona="+zona+".txt"))
                                {
                                    
                                    myRms.deleteRecord(nombre+"i");
                                    
                                    myRms.openRecStore(nombre+"i");
                                    
                                    String mandarlo = ponerlo.substring(0,ponerlo.length()-1);
                                    
                                    mandarlo = mandarlo.trim();
                                    
                                    myRms.writeRecord(mandarlo);
                                    
                                    myRms.cerrarRecStore();
                                }
                                else
                                {
                                    if(URL.equals("http://servidor.example/empresa/leercartera.php?zona="+zona+"C.txt"))
                                    {
                                        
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
                                            if(URL.equals("http://servidor.example/empresa/leerotros.php?zona="+zona))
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
                                                datosc++;
                                                myRms.deleteRecord(nombre);
                                                
                                                if(datosc == 1)
                                                {
                                                    myRms.deleteRecord("letras");
                                                }
                                                
                                                myRms.openRecStore(nombre);

                                                String mandarlo = ponerlo.substring(0,ponerlo.length()-1);

                                                mandarlo = mandarlo.trim();

                                                myRms.writeRecord(mandarlo);

                                                myRms.cerrarRecStore();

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
                                
                                datoscargados.delete(apado,sapado);
                                
                                sapado = 0;
                                gauge2.setValue(gauge2.getValue()+1);
                            }
                            else{
                                sapado++;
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
}
