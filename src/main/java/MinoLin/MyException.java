/*
 * A checked exception carrying only a message, which the statistics classes use to report bad
 * input.
 */
package MinoLin;

public class MyException extends Exception{
	    
	private static final long serialVersionUID = 1407460796247992502L;

	    public MyException(String msg) {
	        super(msg);
	    }
}
