import ibase.webitm.utility.ReExecuteAPI;

// Does the part of the application server's framework: calls the action handler and prints its result.
// Arguments: tranId xtraParams forcedFlag
public class ReExecute {

	public static void main(String[] args) throws Exception {
		// All three arguments are required; fewer throws ArrayIndexOutOfBoundsException.
		System.out.println(new ReExecuteAPI().reExecuteAPICall(args[0], args[1], args[2]));
	}
}
