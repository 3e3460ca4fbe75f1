/*
 * Carries a pair of integers, mNumber and tNumber, each starting at -1 until its setter runs, with
 * getters and a toString showing both.
 */
package dorranex;

public class MTNumberContainer {
	
	public MTNumberContainer(){}
	int mNumber=-1;
	int tNumber=-1;
	
	
	
	public int getmNumber() {
		return mNumber;
	}


	public void setmNumber(int mNumber) {
		this.mNumber = mNumber;
	}


	public int gettNumber() {
		return tNumber;
	}


	public void settNumber(int tNumber) {
		this.tNumber = tNumber;
	}


	@Override
	public String toString() {
		return "MTNumberContainer [mNumber=" + mNumber + ", tNumber="
				+ tNumber + "]";
	}

}
