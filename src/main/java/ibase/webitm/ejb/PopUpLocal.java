/*
 * Declares the in-process business view of a pop-up service, with the same method set as
 * PopUpRemote. Callers pick one of two createPopUpList overloads (an extra-parameter string or a
 * UserInfoBean) and then call lookups that return Strings or a list of Strings. Most lookups share
 * the parentVal, chkStr, pat, sepr and popStr arguments.
 */
package ibase.webitm.ejb;

import ibase.utility.UserInfoBean;
import ibase.webitm.utility.ITMException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.ejb.Local;

@Local
public interface PopUpLocal
{
	public void createPopUpList(String xtraParams) throws RemoteException;
	public String getFieldPopUpString(String pval, String pat, int i) throws RemoteException;
   public String getPopUpValues(final String parentVal, final String chkStr, final String pat, String[] par,final String sepr,final String popStr) throws RemoteException,ITMException;
   public String getPopHelpColsNSrc(String colVal, String specialCond, int cond) throws RemoteException;
   /**
    * Overload chosen by arity: seven arguments, with a raw HashMap and a runMode string in place
    * of the six-argument form's popStr.
    */
   public String getPopUpValues(String parentVal, String chkStr, String pat, String[] par,String sepr,HashMap parameters , String runMode) throws RemoteException,ITMException;
 
   public String getPopUpJSONValues(final String parentVal, final String chkStr, final String pat, String[] par,final String sepr,final String popStr) throws RemoteException,ITMException;
   /**
    * Takes the same arguments as getpopUpKeyStr plus an extraParams string.
    */
   public String getpopUpKeyStrJSON(final String parentVal, final String chkStr, final String pat, UserInfoBean userInfo,final String sepr,final String popStr, final String presentRow, final String extraParams) throws RemoteException,ITMException;

   public String getpopUpKeyStr(final String parentVal, final String chkStr, final String pat, UserInfoBean userInfo,final String sepr,final String popStr, final String presentRow) throws RemoteException,ITMException;

   
	public void createPopUpList( UserInfoBean userInfoBean ) throws RemoteException;
	/**
	 * Unlike most methods here, it declares no checked exceptions, so callers need no
	 * RemoteException handling.
	 */
	public ArrayList<String> getPopUpLst(String tabNameFromField, String field, UserInfoBean userInfoBean);
	
	public String getPopxmlData( String xmlname, UserInfoBean userInfoBean) throws RemoteException;

	

}
