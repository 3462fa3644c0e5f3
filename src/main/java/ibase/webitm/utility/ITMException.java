package ibase.webitm.utility;

public class ITMException extends Exception {
}
