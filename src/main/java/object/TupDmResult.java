/*
 * Holds a result code, a length and a number string. The result and length have getters, the
 * number can only be set, and there is no text form.
 */
package object;

/**
 * Result of matching a number against a dial map.
 */
public class TupDmResult {
    private int result;
    private int length;
    private String pszNum;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setPszNum(String pszNum) {
        this.pszNum = pszNum;
    }
}
