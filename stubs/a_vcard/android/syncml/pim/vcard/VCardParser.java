// Stand-in for the a_vcard library (not served by a registry): a vCard 2.1/3.0 reader.
package a_vcard.android.syncml.pim.vcard;

import a_vcard.android.syncml.pim.PropertyNode;
import a_vcard.android.syncml.pim.VDataBuilder;
import a_vcard.android.syncml.pim.VNode;

public class VCardParser {
    /**
     * Reads every BEGIN:VCARD ... END:VCARD block of text into builder. Lines starting with a
     * space or tab continue the line before. Returns false when a block is left open or a line
     * inside a block has no colon.
     */
    public boolean parse(String text, String charset, VDataBuilder builder) {
        VNode node = null;
        String[] lines = text.replace("\r", "").replace("\u0000", "").split("\n");
        StringBuilder line = null;
        for (int i = 0; i <= lines.length; i++) {
            String raw = i < lines.length ? lines[i] : null;
            if (raw != null && line != null && (raw.startsWith(" ") || raw.startsWith("\t"))) {
                line.append(raw.substring(1));
                continue;
            }
            if (line != null && line.length() > 0) {
                node = take(line.toString(), node, builder);
                if (node == ERROR) {
                    return false;
                }
            }
            line = raw == null ? null : new StringBuilder(raw);
        }
        return node == null;
    }

    private static final VNode ERROR = new VNode();

    private VNode take(String line, VNode node, VDataBuilder builder) {
        int colon = line.indexOf(':');
        if (colon < 0) {
            return node == null ? null : ERROR;
        }
        String head = line.substring(0, colon);
        String value = line.substring(colon + 1);
        String[] parts = head.split(";");
        String name = parts[0].trim().toUpperCase();
        if ("BEGIN".equals(name)) {
            return new VNode();
        }
        if (node == null) {
            return null;
        }
        if ("END".equals(name)) {
            builder.vNodeList.add(node);
            return null;
        }
        PropertyNode property = new PropertyNode();
        property.propName = name;
        property.propValue = value;
        for (int p = 1; p < parts.length; p++) {
            String param = parts[p].trim();
            int eq = param.indexOf('=');
            if (eq < 0) {
                property.paramMap_TYPE.add(param.toUpperCase());
            } else if ("TYPE".equalsIgnoreCase(param.substring(0, eq))) {
                for (String type : param.substring(eq + 1).split(",")) {
                    property.paramMap_TYPE.add(type.trim().toUpperCase());
                }
            }
        }
        node.propList.add(property);
        return node;
    }
}
