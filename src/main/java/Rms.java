/*
 * Wraps one MIDP RecordStore held in recStore. openRecStore opens or creates it by name, and the
 * write, read, update and close methods then act on that same store, so they expect openRecStore
 * to have run first. Records are strings stored as platform-default bytes. The read methods copy
 * records into the public arrays and set number_reg to the array length; errors are printed to
 * standard error, not thrown.
 */
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Rms {
	public RecordStore recStore=null;
	public int number_reg=0; 
	public int id;
	public String[] str = null;
	public String[] str2=null;
	public String[] str3=null;
	public String[] str4=null;
	public String err0=null;
	public String err=null;
	public String tamaño;
	public int tamano2;
	public int conta;		
	public int clican;

	public void Rms(){
		
	}
	public void openRecStore(String recStoreName)		
	{
	
		try
		{
			// Passing true creates the store when none of that name exists; tamaño and tamano2
			// keep the record count as text and as an int.
			recStore= RecordStore.openRecordStore(recStoreName, true) ;
			tamaño=Integer.toString(recStore.getNumRecords());
			tamano2=recStore.getNumRecords();
	
		}catch (Exception e) {
			System.err.println("ERROR1");
	
		}
}
	

	
	public void cerrarRecStore(){									
		try
	
		{
			
			recStore.closeRecordStore(); 
	
		}catch (Exception e) {
			System.err.println(e+"error2");
	
		}
	
}
	
	public void writeRecord(String str)
	{
		byte[] rec = str.getBytes();
		try 
		{
			
			recStore.addRecord(rec, 0, rec.length);
			//SE AGREGA A LA RMS
			tamaño=Integer.toString(recStore.getNumRecords());
			tamano2=recStore.getNumRecords();
	
	
	
		}catch(Exception e)
		{
			System.err.println(e);
		}
	}
	
	public void readRecords()
	{
		//declaracion e inicializacion de variables 
		int i = 0;
		String rec;
		try {
			str=new String[recStore.getNumRecords()];
			
			if (recStore.getNumRecords()>0){	
				// With a null filter and comparator the enumeration order is not defined by RMS,
				// so str positions need not follow record IDs.
				RecordEnumeration re = recStore.enumerateRecords(null, null, false);
				while(re.hasNextElement())
				{
					rec = new String(re.nextRecord());
					str[i]= rec;
					i++;
				}
			}
		} catch (Exception e)
		{
			System.err.println("ERROR4");
		}
		number_reg=str.length; 
	}
	public void readRecords2()
	{
		//declaracion e inicializacion de variables 
		int i = 0;
		
		
		try {
			str2=new String[recStore.getNumRecords()];
			str3=new String[recStore.getNumRecords()+100];
		
		
			if (recStore.getNumRecords()>0){	
				RecordEnumeration re = recStore.enumerateRecords(null, null, false);
				while(re.hasNextElement())
				{
					 // str2[i] and str3[i] pair each record's text with its record ID as text;
					 // str3 has 100 extra slots past the record count.
					 int recId = re.nextRecordId();
					str2[i] =new String(recStore.getRecord(recId));
					str3[i] = Integer.toString(recId);
					i++;
				}
			}	
		} catch (Exception e)
		{
			System.err.println("ERROR4");
		}
		number_reg=str2.length; 
	}
	public void Update(String recDada,String id){
		byte[]rec=recDada.getBytes();
		try
		{	        
			// The given id is incremented before use, so an id of "4" overwrites record 5; a
			// non-numeric id throws and is only printed.
			this.id = Integer.parseInt(id);
			this.id++;
			if (recStore.getNumRecords()>0){
			recStore.setRecord(this.id, rec, 0, rec.length);
			
			}
		}
		catch(Exception e){
			System.err.println(e.toString());	
					}

	}

	public void deleteRecord(String recStoreName)
	{
		try
		{
		// Removes the whole named store, not one record; RMS refuses this while the store is still
		// open.
		RecordStore.deleteRecordStore(recStoreName);
		
		
		}catch (Exception e) 
		{
		
		System.err.println(e.toString()+"NAME"+recStoreName);
		
		}
	}
	public void deleteRecord2(String recStoreName)
	{
		try
		{
		
		RecordStore.deleteRecordStore(recStoreName);
		
		
		}catch (Exception e) 
		{
		try {
			
		
			
			// Deletion failed, so the store is closed and deletion is tried again through a
			// recursive call.
			recStore.closeRecordStore(); 
		
			 deleteRecord2(recStoreName);
			}
			catch (Exception ex)
			{
				
			System.err.println(e.toString());
		
			}
		System.err.println(e.toString());
		
		}
	}
		}
