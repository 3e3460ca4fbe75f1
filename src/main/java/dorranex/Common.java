/*
 * Packs a 16-bit component id and function id into one int, and unpacks them.
 */
package dorranex;

public class Common {

	public static int makeId(int iComId, int iFuncId) {
		return ((iComId & 0xFFFF) << 16) | (iFuncId & 0xFFFF);
	}

	public static int getComId(int iId) {
		return (iId >> 16) & 0xFFFF;
	}
	
	public static int getFunId(int iId) {
		return (iId) & 0xFFFF;
	}
}
