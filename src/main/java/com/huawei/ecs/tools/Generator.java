/*
 * Generates Java message classes from element nodes loaded from a metadata file. It writes one
 * source file per top-level node, plus an AllMsg class that registers and unregisters every
 * generated class with MsgFactory. main hands the loaded nodes to generateAll, which calls
 * generateOne for each node. generateOne writes the header and imports, then generateClass writes
 * the class body and recurses into nested child types gathered while the XML decoder is emitted.
 * Each member's field, codec and dump code is written by its MetaInfo; this class only frames it.
 * Every output file is cleared and then written through a FileOutStream opened in append mode.
 */
package com.huawei.ecs.tools;

import com.huawei.ecs.mip.common.MsgId;
import com.huawei.ecs.mip.common.MsgType;
import com.huawei.ecs.mip.metadata.ElementNode;
import com.huawei.ecs.mip.metadata.MetaInfo;
import com.huawei.ecs.mtk.base.FileOutStream;
import com.huawei.ecs.mtk.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * java record bean generator.
 */
public class Generator {
    /**
     * Taken from Logger.VERSION__ and stamped into the trailer comment of the generated AllMsg
     * file.
     */
    public final static String versionDate = Logger.VERSION__;

    /**
     * Generator metadata-file dest-dir: writes the Java classes of the messages in the metadata file.
     */
    public static void main(String[] args) throws java.io.IOException {
        // Expects the metadata file path in args[0] and the destination directory in args[1]; with
        // fewer arguments the array access throws before anything is written.
        generateAll(ElementNode.load(args[0]), args[1]);
    }

    /**
     * Writes every node's class file first, then AllMsg, which walks the same collection twice so
     * the register and unregister lists have the same order.
     */
    private static void generateAll(Collection<ElementNode> nodes, String destDir) {
        int i = 0;
        for (ElementNode n : nodes) {
            generateOne(++i, n, destDir);
        }
        String classname = "AllMsg";
        String filename = classname + ".java";
        String outfile = destDir + File.separator + filename;
        // The stream below appends, so clearing first keeps an earlier run's text from staying
        // ahead of the new output.
        FileOutStream.clearFile(outfile); // clear
        FileOutStream fos = new FileOutStream(outfile, true); // append
        writeFileHeader(fos, filename);

        fos.println("import com.huawei.ecs.mip.common.MsgFactory;");
        fos.println();
        fos.println("public class AllMsg");
        fos.println("{");
        fos.println();
        fos.println("    public static void registerMessages()");
        fos.println("    {");
        for (ElementNode n : nodes) {
            String cname = n.getType_();
            // Keeps only the text after the last colon, so "Outer::Msg" gives "Msg"; with no
            // colon, lastIndexOf returns -1 and the whole name is kept.
            cname = cname.substring(cname.lastIndexOf(":") + 1);
            // Each emitted line refers to the MSG_TYPE and CMD_CODE constants of the generated
            // class, so every node listed here must be a root message class that has them.
            fos.beginln("        MsgFactory.registerClass(").p(cname).p(".MSG_TYPE, ").p(cname).p(".CMD_CODE, ")
                    .p(cname).endl(".class);");
        }
        fos.println("    }");
        fos.println();
        fos.println("    public static void unregisterMessages()");
        fos.println("    {");
        for (ElementNode n : nodes) {
            String cname = n.getType_();
            cname = cname.substring(cname.lastIndexOf(":") + 1);
            fos.beginln("        MsgFactory.unregisterClass(").p(cname).p(".MSG_TYPE, ").p(cname).p(".CMD_CODE, ")
                    .p(cname).endl(".class);");
        }
        fos.println("    }");
        fos.println();
        fos.println("}");
        fos.println();
        // Trailer line holding the generator version and the current wall-clock time, so the
        // output differs on every run.
        fos.beginln("// version ").p(versionDate).p(" generated at ").p(new Date(System.currentTimeMillis())).endl();
        fos.println();
        writeFileTail(fos, filename);

        fos.close();
    }

    /**
     * The file is named after the node's full type string, unstripped; the class inside is named
     * by generateClass after any "::" prefix is removed.
     */
    private static void generateOne(int idx, ElementNode n, String destDir) {
        String classname = n.getType_();
        String filebase = destDir + File.separator + classname;
        String javafile = filebase + ".java";
        FileOutStream.clearFile(javafile); // clear
        FileOutStream fos = new FileOutStream(javafile, true); // append
        String filename = classname + ".java";
        writeFileHeader(fos, filename);

        // The Collection import is only added when some child is collection-typed, so other files
        // carry no unused import.
        if (n.hasCollectionChild()) { // has collection type
            fos.println("import java.util.Collection;");
            fos.println();
        }
        fos.println("import com.huawei.ecs.mip.common.*;");
        fos.println("import com.huawei.ecs.mtk.xml.*;");
        fos.println("import com.huawei.ecs.mtk.json.*;");
        fos.println("import com.huawei.ecs.mtk.util.*;");
        fos.println();

        // Nested child classes are written into this same file, inside the root class.
        generateClass(fos, n, "", true); // recursive for child nodes

        writeFileTail(fos, filename);
        fos.close(); // close out file stream        
    }

    /**
     * Every generated file gets the same comment banner and is placed in package
     * com.huawei.ecs.mip.msg.
     */
    private static void writeFileHeader(FileOutStream fos, String filename) {
        fos.println("/*");
        fos.beginln(" * ").p(filename).endl();
        fos.println(" * [auto generated]");
        fos.println(" * MIP(Mobile Interface Protocol) with MTK(Mini Tool Kit)");
        fos.println(" * ECS(Enterprise Communication Suite)");
        fos.println(" * Author: jane.roe 000000(0000)/example");
        fos.println(" * Copyright (c) 2011-2012 Huawei Technologies Co., Ltd.");
        fos.println(" * All rights reserved.");
        fos.println(" */");
        fos.println("package com.huawei.ecs.mip.msg;");
        fos.println();
    }

    private static void writeFileTail(FileOutStream fos, String filename) {
        fos.beginln("/* end of file ").p(filename).endl(" */");
    }

    /**
     * Turns "::" separators into dots, for example "A::B::C": the first cut gives "A", the loop
     * appends "B", and the tail appends "C", giving "A.B.C". A name with no "::" is returned
     * unchanged.
     */
    public static String formatClassName(String clsname) {
        int pos = clsname.indexOf("::");
        if (pos >= 0) {
            String formatted = clsname.substring(0, pos);
            int lastPos = pos + "::".length();
            pos = clsname.indexOf("::", lastPos);
            while (pos >= 0) {
                formatted = formatted + "." + clsname.substring(lastPos, pos);
                lastPos = pos + "::".length();
                pos = clsname.indexOf("::", lastPos);
            }
            formatted = formatted + "." + clsname.substring(lastPos); // last type
            return formatted;
        }
        return clsname;
    }

    /**
     * Emits one class at the given indent. Only the root gets command-code members and
     * sample/metadata comments. Nested types found while its XML decoder is generated are written
     * recursively before the closing brace.
     */
    private static void generateClass(FileOutStream fos, ElementNode n, String indent, boolean _isRoot) {
        String rootname = n.getName_();
        String classname = n.getType_();

        // classname might be a sub-class type.
        int pos = classname.lastIndexOf("::");
        // Uses the last "::" only, so "Outer::Inner" becomes "Inner" for the class name, while the
        // full type still feeds the serialVersionUID.
        if (pos != -1) {
            classname = classname.substring(pos + 2);
        }

        String cmdcode = null;
        String baseclass = null;
        String superclass = n.getSuperclass_();
        // An empty superclass string counts as none, so no super calls are emitted.
        boolean hasSuperClass = (superclass != null && superclass.length() > 0);
        if (hasSuperClass) {
            baseclass = formatClassName(superclass);
        }

        // Only a root node's id is parsed into a message type and command code; nested classes
        // keep cmdcode null, which the log line prints as null.
        if (_isRoot) { // root class
            MsgId msgid = new MsgId(n.getId_());
            MsgType msgtype = msgid.getMsgType();
            cmdcode = msgid.getCmdCode().toString();
            // default base class for msg
            if (baseclass == null) {
                switch (msgtype) {
                case MT_ARG:
                    baseclass = "ArgMsg";
                    break;
                case MT_ACK:
                    baseclass = "AckMsg";
                    break;
                case MT_NOTIFY:
                    baseclass = "NotifyMsg";
                    break;
                default:
                    break;
                }
            }
        }
        // Used for nested types, for root types with no superclass whose message type matches none
        // of the three cases, and for every other class without a declared superclass.
        if (baseclass == null) {
            baseclass = "BaseObj";
        }

        Logger.begin(indent).p(":class(").p(classname).p(")base(").p(baseclass).p(")name(").p(rootname).p(")cmdcode(")
                .p(cmdcode).end(")");
        Collection<MetaInfo> nodes = n.getNodes();
        Collection<ElementNode> childTypes = new ArrayList<ElementNode>();

        // start class definition and its sub classes
        if (_isRoot) { // root class, then append sample message
            // A failure while building the sample or metadata XML is logged, and the class is
            // still emitted.
            try {
                // sample xml message
                fos.beginln(indent).p("/** <!-- ").p(classname).p(" Sample Message -->").p(n.getSampleMsgXml(1))
                        .endl();
                fos.beginln(indent).p(" */").endl();
                // XML metadata definition of this message
                fos.beginln(indent).p("/** <!-- ").p(classname).p(" Message Metadata -->").p(n.getMetadataXml(1))
                        .endl();
                fos.beginln(indent).p(" */").endl();
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
        fos.beginln(indent).p("public ");
        // Nested classes are made static so they can be created without an instance of the
        // enclosing message.
        if (!_isRoot) {
            fos.p("static ");
        }
        fos.p("class ").p(classname).p(" extends ").endl(baseclass);
        fos.beginln(indent).p("{").endl();

        // Derived from the full type name, so the value is the same on every run for the same
        // type.
        fos.beginln(indent).p("    private static final long serialVersionUID = ")
                .p(generateSerialVersionUID(n.getType_())).endl("L;");
        fos.println();

        // member field definition
        generateFields(fos, nodes, indent);

        // define default constructor
        fos.beginln(indent).p("    public ").p(classname).endl("()");
        fos.beginln(indent).p("    {").endl();
        fos.beginln(indent).p("    }").endl();
        fos.println();

        // generate encodeOne() for xml stream
        fos.beginln(indent).p("    public void encodeOne(XmlOutputStream _os)").endl();
        fos.beginln(indent).p("    {").endl();
        // A super call is added only for a declared superclass; the default bases (ArgMsg, AckMsg,
        // NotifyMsg, BaseObj) get none.
        if (hasSuperClass) {
            fos.beginln(indent).p("        super.encodeOne(_os);").endl();
        }
        // XML encoder: non-minimal mode, no function name, output direction, and no child list, so
        // nothing is gathered here.
        generateCodecs(fos, nodes, null, indent, false, null, true);
        fos.beginln(indent).p("    }").endl();
        fos.println();

        // generate decodeOne() for xml stream
        fos.beginln(indent).p("    public void decodeOne(XmlInputStream _is) throws XmlCodecException").endl();
        fos.beginln(indent).p("    {").endl();
        if (hasSuperClass) {
            fos.beginln(indent).p("        super.decodeOne(_is);").endl();
        }
        // Only this XML decoder pass receives childTypes, the list walked below to emit nested
        // classes.
        generateCodecs(fos, nodes, childTypes, indent, false, null, false);
        fos.beginln(indent).p("    }").endl();
        fos.println();

        // generate encodeOne() for json stream
        fos.beginln(indent).p("    public void encodeOne(JsonOutStream _os)").endl();
        fos.beginln(indent).p("    {").endl();
        if (hasSuperClass) {
            fos.beginln(indent).p("        super.encodeOne(_os);").endl();
        }
        generateCodecs(fos, nodes, null, indent, true, "write", true);
        fos.beginln(indent).p("    }").endl();
        fos.println();

        // generate decodeOne() for json stream
        fos.beginln(indent).p("    public void decodeOne(JsonInStream _is) throws JsonCodecException").endl();
        fos.beginln(indent).p("    {").endl();
        if (hasSuperClass) {
            fos.beginln(indent).p("        super.decodeOne(_is);").endl();
        }
        // The JSON decoder gets a fresh list that is discarded, so nested types are not emitted
        // twice.
        generateCodecs(fos, nodes, new ArrayList<ElementNode>(), indent, true, "read", false);
        fos.beginln(indent).p("    }").endl();
        fos.println();

        // generate dumpOne() for debug mode
        fos.beginln(indent).p("    public void dumpOne(Dumper d)").endl();
        fos.beginln(indent).p("    {").endl();
        if (hasSuperClass) {
            fos.beginln(indent).p("        super.dumpOne(d);").endl();
        }
        generateDumper(fos, nodes, indent);
        fos.beginln(indent).p("    }").endl();
        fos.println();

        // special for query error message
        if (superclass != null && superclass.equals("QueryErrorMsg")) {
            // generate getErrorQuery()
            fos.beginln(indent).p("    public ErrorQuery getErrorQuery()").endl();
            fos.beginln(indent).p("    {").endl();
            fos.beginln(indent).p("        return getQuery();").endl();
            fos.beginln(indent).p("    }").endl();
            fos.println();
        }

        fos.beginln(indent).p("    public String getRootName()").endl();
        fos.beginln(indent).p("    {").endl();
        // The node's name is written as a string literal that getRootName returns.
        fos.beginln(indent).p("        return \"").p(rootname).endl("\";");
        fos.beginln(indent).p("    }").endl();
        fos.println();

        // CMD_CODE exists only on root classes; AllMsg's register calls rely on it.
        if (_isRoot) { // root class, define its cmd-code
            fos.beginln(indent).p("    public static final CmdCode CMD_CODE = CmdCode.").p(cmdcode).endl(";");
            fos.println();
            // get cmd-code
            fos.beginln(indent).p("    public CmdCode getCmdCode()").endl();
            fos.beginln(indent).p("    {").endl();
            fos.beginln(indent).p("        return CMD_CODE;").endl();
            fos.beginln(indent).p("    }").endl();
            fos.println();
        }

        // process all sub-class definitions
        if (!childTypes.isEmpty()) { // has child types
            // Each nested class is indented four more spaces and may gather and emit its own
            // nested types in turn.
            for (ElementNode child : childTypes) {
                generateClass(fos, child, indent + "    ", false); // sub-class
            }
        }

        // class define end
        fos.beginln(indent).p("} /* end of class ").p(classname).p(" */").endl();
        fos.println();
    }

    /**
     * Passes the same flags to every member. minimal selects the JSON style, func is "write" or
     * "read" there and null for XML, and outputing tells encoder from decoder.
     */
    private static void generateCodecs(FileOutStream fos, Collection<MetaInfo> nodes, Collection<ElementNode> childTypes,
            String indent, boolean minimal, String func, boolean outputing) {
        for (MetaInfo f : nodes) {
            f.generateCodec(fos, childTypes, indent, minimal, func, outputing);
        }
    }

    /**
     * Each member writes its own dump statement at the given indent.
     */
    private static void generateDumper(FileOutStream fos, Collection<MetaInfo> nodes, String indent) {
        for (MetaInfo f : nodes) {
            f.generateDumper(fos, indent);
        }
    }

    /**
     * Each member writes its own field declaration at the given indent.
     */
    private static void generateFields(FileOutStream fos, Collection<MetaInfo> nodes, String indent) {
        for (MetaInfo f : nodes) {
            f.generateField(fos, indent);
        }
    }

    /**
     * Starts from 0x7FFFFFFF and XORs each non-zero byte of the name into byte slots, cycling from
     * the top slot down. For "AB", 'A' (0x41) lands at shift 56 and 'B' (0x42) at shift 48, giving
     * 0x414200007FFFFFFF.
     */
    private static long generateSerialVersionUID(String _clsname) {
        long uid = 0x7FFFFFFF; // 2147483647
        byte[] bytes = _clsname.getBytes();
        int j = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Zero bytes are skipped and do not advance j. After eight counted bytes the shift
            // wraps back to 56, and a byte at or above 0x80 sign-extends to set the higher bits
            // too.
            if (bytes[i] != 0) {
                uid = uid ^ (((long) bytes[i]) << (8 * (7 - ((j++) & 7))));
            }
        }
        return uid;
    }
}
