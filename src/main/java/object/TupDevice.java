/*
 * Pairs an integer index with a name string through getters and setters that perform no checks.
 */
package object;

public class TupDevice {

	private int index;
	private String strName;
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getStrName() {
		return strName;
	}
	public void setStrName(String strName) {
		this.strName = strName;
	}
	
	

}
