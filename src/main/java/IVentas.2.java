import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class IVentas extends MIDlet implements CommandListener 
	 {
		private Display display;
		private Rms myRms = new Rms();
		public String nombre = null;
		private List list3; 
		private List list7; 
		private StringItem exis;
		private Form productos;
		private List list5;
		private  ChoiceGroup groups;
		private  TextField can1;
		private  TextField total;
		private  Command siguiente;
		private  TextField cod;
		private  Command cmdreportes;
		private  Command okalert;
		private  Command atrasnov;
		private  Command atras4;
		private  Command atrasl; 
		private  StringItem contadorp;
		int contadorp2;
		int contadorp3;
		private  Command calcular;
		private  Command atrasf; 
		private  TextField  max;
		private  TextField  precio; 
		int minimo;
		String lista_precio = "";
		Double peso;
		String medida;
		String nit;
		String pro;
		String izquierda = "";
		String derecha = "";
		String cadena = "";
		double totalto = 0;
		String d = "";
		String e = "";
		private List pe ; 
		private Command observacion1; 
		private Command peatras; 
		private Command enviard2;
		private Command enviard3; 
		private Command terminar4;
		private boolean validarpedido = false;
		
		String mensajes = "";
		public void verruta(String nombre1)
		{
					fmensajes();
					int v=0;
	if(nombre != nombre1)
		{
			myRms.openRecStore(nombre1);
			myRms.cerrarRecStore();	
				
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
	
		public void pedidox()
		{
			 pe= new List("Pedido",List.IMPLICIT);
			 pe.append("Buscar Producto", null);
			 pe.append("Resumen", null);
			 pe.addCommand(peatras);
			 display.setCurrent(pe);
			
			pe.setCommandListener(this);	
		}
	
		public void cartera()
		{
			    String recList;
			
			   Form carteras = new Form("Cartera");
			   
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
				   if (returncode == HttpConnection.HTTP_OK) 
				   {
					   outputStream = hc.openOutputStream();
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
					   outputStream = hc.openOutputStream();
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

		
		public void tomapedido()
		{
		 	   
		String str = list5.getString(list5.getSelectedIndex()); // cojo el contenido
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
				 	String aux1 = mx.substring(0,r);
				 	pro = aux1;
				 	productos = new Form(aux1);
				 	mx = mx.substring(rs);
				 	r = mx.indexOf(';')+1;
				 	String aux = mx;
				 	System.out.println("aux" +" "+aux);
				 	aux1 = aux.substring(0,aux.indexOf(';'));
			 	     if(izquierda.indexOf(aux1) != -1)
				 	{  
				 	 System.out.println("cont" +" "+aux1);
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
				 	cadena = "p"+aux1+"c"+cod1+"u"+tipo1+"d"+leti+"o"+leti2;	 
		
				 	String cod4 = derecha.substring(derecha.indexOf(productos.getTitle())+productos.getTitle().length()+1);
				 	String aux2 = cod4.substring(0,cod4.indexOf(","));
				 	double  f1 = Double.parseDouble(aux2);
				 	 totalto-=f1;
				     	  	  
				    }					   
						   
				    cod = new TextField("C\u00f3digo",aux1, 8, TextField.UNEDITABLE);
				     	 
		 	mx = mx.substring(r);
		 	r = mx.indexOf(';')+1;
		 	String mx1 = mx;
		 	aux1 = mx1.substring(0,mx1.indexOf(';'));
		 	String mx2 = aux1;
		 	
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
		 							i = mx2.length();
		 						 }
		 						System.out.println("Lista_Precio" + lista_precio+  "provisional" + aux1 );
		 						 sb1.delete(m,n);
		 						 n = 0;
		 					   }
		 				}	     
		 	   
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
		 	     	            
		 	     String maxf = maxp;
		 	     if(maxf.length()>3)
		 	     {
		 	    	 if(maxf.length()>6)
		 	    	 {
		 	    		 int aa =maxf.length();
		 	    		 int bb1 = aa-3;
		 	    		 String m2 = maxf.substring(bb1,aa);
		 	    		 aa=bb1;
		 	    		 bb1 = bb1-3;
		 	    		 String n1 = maxf.substring(bb1,aa);
		 	    		 String m1 = maxf.substring(0,bb1);
		 	    		 maxf = m1 +"."+n1+"."+m2;
		 	    	 }
		 	    	 else
		 	    	 {
		 	    		 int aa =maxf.length();
		 	    		 int bb = aa-3;
		 	    		 String m3 = maxf.substring(bb,aa);
		 	    		 String m1 = maxf.substring(0,bb);
		 	    		 e = m1+"."+m3;
		 	    	 }
		 	     }
		 	     else
		 	     {
		 	    	 e = maxf;
		 	     }
		 	     max = new TextField("Precio Max",maxf, 6, TextField.UNEDITABLE);

		 	     
		 	     mx = mx.substring(r);
		 	 	 r = mx.indexOf(';')+1;
		 	 	 mx1 = mx;
		 	 	 aux1 = mx1.substring(0,mx1.indexOf(';'));
		 	 	 mx2 = aux1;
		 	 	if(mx2.equals("0"))   mx2 = "1";
		 	 	Double peso2 = peso;
	 			peso = Double.valueOf(mx2);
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
				 	 	
		 	 exis = new StringItem("", "E:"+d+" P_L:"+e+" Tt:0");
		 	 if(!cod1.equals(""))
		 	{
		 		can1 = new TextField("Cantidad",cod1, 4, TextField.NUMERIC);
		 		
		 	}
		 	else 	
		 	{
		 		can1 = new TextField("Cantidad","", 4, TextField.NUMERIC);
		 	
		 	}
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
}
