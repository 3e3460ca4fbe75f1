/*
 * Command-line tool that loads message metadata with ElementNode.load and writes C# source for it.
 * Each top-level message gets its own file, and AllMsg.cs gets registerMessages and
 * unregisterMessages methods that pass every message class to MsgFactory. generateCSharpClass
 * writes each class with fields, constructor, encodeOne, decodeOne, dumpOne and getRootName,
 * delegating per-field code to MetaInfo. It then recurses into the nested types gathered while the
 * decode body is written. Each output is passed to FileOutStream.clearFile before a stream is
 * opened on it, framed by writeFileHeader and writeFileTail, and closed.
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

public class GenerateCSharp {
    /**
     * Stamped into AllMsg.cs together with the generation time.
     */
    public static final String versionDate = Logger.VERSION__;

    /**
     * GenerateCSharp metadata-file dest-dir: writes the C# classes of the messages in the metadata file.
     */
    public static void main(String[] args) throws java.io.IOException {
        // args[0] is the metadata file and args[1] the output directory; if either is missing, an
        // ArrayIndexOutOfBoundsException is thrown.
        generateCSharpAll(ElementNode.load(args[0]), args[1]);
    }

    private static void generateCSharpAll(Collection<ElementNode> nodes, String destDir) {
        // single class
        int i = 0;
        // The index passed on starts at 1 for the first message.
        for (ElementNode n : nodes) {
            generateCSharpOne(++i, n, destDir);
        }


        // all msg
        String classname = "AllMsg";
        String filename = classname + ".cs";
        String outfile = destDir + File.separator + filename;

        // Cleared before the stream is opened on it with its second argument set to true.
        FileOutStream.clearFile(outfile);

        FileOutStream fos = new FileOutStream(outfile, true);
        writeFileHeader(fos, filename);

        fos.println("public static class AllMsg");
        fos.println("{");
        fos.println();

        fos.println("    public static void registerMessages()");
        fos.println("    {");
        for (ElementNode n : nodes) {
            String cname = n.getType_();
            // Keeps only the text after the last colon, so a::b::Login becomes Login; a type with
            // no colon is kept whole, because lastIndexOf returns -1 and substring(0) returns the
            // full string.
            cname = cname.substring(cname.lastIndexOf(":") + 1);
            fos.beginln("        MsgFactory.registerClass<");
            // Produces lines such as MsgFactory.registerClass<Login>(Login.MSG_TYPE,
            // Login.CMD_CODE); CMD_CODE matches the const that generateCSharpClass writes for root
            // classes.
            fos.p(cname).p(">(").p(cname).p(".MSG_TYPE, ").p(cname).p(".CMD_CODE").endl(");");
        }
        fos.println("    }");
        fos.println();

        fos.println("    public static void unregisterMessages()");
        fos.println("    {");
        for (ElementNode n : nodes) {
            String cname = n.getType_();
            cname = cname.substring(cname.lastIndexOf(":") + 1);
            fos.beginln("        MsgFactory.unregisterClass<");
            fos.p(cname).p(">(").p(cname).p(".MSG_TYPE, ").p(cname).p(".CMD_CODE").endl(");");
        }
        fos.println("    }");
        fos.println();

        fos.println("}");
        fos.println();

        // Records the version constant and the current time as a trailing C# line comment.
        fos.beginln("// version ").p(versionDate).p(" generated at ").p(new Date(System.currentTimeMillis())).endl();
        fos.println();

        writeFileTail(fos, filename);
        fos.close();
    }

    private static void generateCSharpOne(int idx, ElementNode n, String destDir) {
        // single
        String classname = n.getType_();
        // The file name uses the full type string unchanged, while the class declaration keeps
        // only the part after the last "::".
        String filebase = destDir + File.separator + classname;
        String javafile = filebase + ".cs";

        FileOutStream.clearFile(javafile);

        FileOutStream fos = new FileOutStream(javafile, true);
        String filename = classname + ".cs";
        writeFileHeader(fos, filename);

        n.hasCollectionChild();
        // Top-level call with an empty indent and _isRoot true, so the class gets a command code,
        // the sample and metadata comments, and a message base class.
        generateCSharpClass(fos, n, "", true);

        writeFileTail(fos, filename);

        fos.close();
    }

    /**
     * Opens the C# namespace block that writeFileTail closes, so every output must be written
     * between these two calls.
     */
    private static void writeFileHeader(FileOutStream fos, String filename) {
        fos.println("/*");
        fos.beginln(" * ").p(filename).endl();
        fos.println(" * [auto generated]");
        fos.println(" * MIP(Mobile Interface Protocol) with CTK(Common Tool Kit)");
        fos.println(" * ECS(Enterprise Communication Suite)");
        fos.println(" * Author: developer 000000(0000)/example");
        fos.println(" * Copyright (c) 2012 Example Corp.");
        fos.println(" * All rights reserved.");
        fos.println(" */");
        fos.println("using System;");
        fos.println("using System.Collections.Generic;");
        fos.println("using System.Text;");
        fos.println();
        fos.println("using ctk.log;");
        fos.println("using ctk.util;");
        fos.println("using ctk.xml;");
        fos.println();
        fos.println("namespace mip.msg");
        fos.println("{");
    }

    private static void writeFileTail(FileOutStream fos, String filename) {
        fos.println("} /* end of namespace mip.msg */");
        fos.println();

        fos.beginln("/* end of file ").p(filename).endl(" */");
    }

    /**
     * Turns a "::"-qualified name into dotted C# form: a::b::C gives "a" first, then "a.b" when
     * the second separator is found, and finally a.b.C. A name without "::" is returned unchanged.
     */
    public static String formatClassName(String clsname) {
        int pos = clsname.indexOf("::");
        if (pos >= 0) {
            String formatted = clsname.substring(0, pos);
            int lastPos = pos + "::".length();
            pos = clsname.indexOf("::", lastPos);
            while (pos >= 0) {
                formatted +="." + clsname.substring(lastPos, pos);
                lastPos = pos + "::".length();
                pos = clsname.indexOf("::", lastPos);
            }
            clsname = formatted + "." + clsname.substring(lastPos);
        }
        return clsname;
    }

    /**
     * Writes one class and its nested classes, each nested level indented four more spaces. Root
     * and nested calls differ only in the _isRoot parts: command code, sample and metadata
     * comments, message base class, CMD_CODE and getCmdCode.
     */
    private static void generateCSharpClass(FileOutStream fos, ElementNode n, String indent, boolean _isRoot) {
        // define
        String rootname = n.getName_();
        String classname = n.getType_();
        // Only the last "::" segment names the class, so a::b::Login gives Login.
        int pos = classname.lastIndexOf("::");
        if (pos != -1) {
            classname = classname.substring(pos + 2);
        }

        String cmdcode = null;
        String baseclass = null;
        String superclass = n.getSuperclass_();

        boolean hasSuperClass =  (superclass != null && superclass.length() > 0);
        if (hasSuperClass) {
            baseclass = formatClassName(superclass);
        }
        if (_isRoot) {
            // The numeric id from metadata is decoded by MsgId into a message type, which can
            // choose the base class, and a command code, which becomes the CMD_CODE member name.
            MsgId msgid = new MsgId(n.getId_().intValue());
            MsgType msgtype = msgid.getMsgType();
            cmdcode = msgid.getCmdCode().toString();

            // An explicit superclass always wins. Otherwise MT_ARG, MT_ACK and MT_NOTIFY map to
            // their message bases, and any other type falls back to BaseObj below, as does every
            // nested class without a superclass.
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
        if (baseclass == null) {
            baseclass = "BaseObj";
        }

        // Progress trace on the logger; cmdcode prints as null for nested classes.
        Logger.begin(indent).p(":class(").p(classname).p(")base(").p(baseclass).p(")name(").p(rootname).p(")cmdcode(").p(cmdcode).end(")");
        Collection<MetaInfo> nodes = n.getNodes();
        Collection<ElementNode> childTypes = new ArrayList<ElementNode>();

        if (_isRoot) {
            // If building the sample or metadata XML fails, the error is logged and class
            // generation carries on.
            try {
                // --- add sample-msg.
                fos.beginln(indent).p("/** <!-- ").p(classname).p(" Sample Message -->").p(n.getSampleMsgXml(1)).endl();
                fos.beginln(indent).p(" */").endl();

                // --- add metadata-msg.
                fos.beginln(indent).p("/** <!-- ").p(classname).p(" Message Metadata -->").p(n.getMetadataXml(1)).endl();
                fos.beginln(indent).p(" */").endl();
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }

        // define class header
        fos.beginln(indent).p("public ");
        fos.p("class ");
        fos.p(classname).p(" : ").endl(baseclass);
        fos.beginln(indent).p("{").endl();

        // field declare
        generateCSharpFields(fos, nodes, indent);

        // constructor
        fos.beginln(indent).p("    public ").p(classname).endl("()");
        fos.beginln(indent).p("    {").endl();
        fos.beginln(indent).p("    }").endl();
        fos.println();

        // encode
        fos.beginln(indent).p("    public override void encodeOne(XmlOutputStream _os)").endl();
        fos.beginln(indent).p("    {").endl();
        // Only a class with an explicit superclass calls base.encodeOne; classes on the fallback
        // bases get no base call.
        if (hasSuperClass) {
            fos.beginln(indent).p("        base.encodeOne(_os);").endl();
        }
        // Encoding passes null for childTypes, so nested types are collected only once, in the
        // decode pass.
        generateCSharpCodecs(fos, nodes, null, indent, false, null, true);
        fos.beginln(indent).p("    }").endl();
        fos.println();

        // decode
        fos.beginln(indent).p("    public override void decodeOne(XmlInputStream _is)").endl();
        fos.beginln(indent).p("    {").endl();
        if (hasSuperClass) {
            fos.beginln(indent).p("        base.decodeOne(_is);").endl();
        }
        // childTypes is handed to every MetaInfo here, and whatever they add is emitted as nested
        // classes at the end of this class.
        generateCSharpCodecs(fos, nodes, childTypes, indent, false, null, false);
        fos.beginln(indent).p("    }").endl();
        fos.println();

        // dumping
        fos.beginln(indent).p("    public override void dumpOne(Dumper d)").endl();
        fos.beginln(indent).p("    {").endl();
        if (hasSuperClass) {
            fos.beginln(indent).p("        base.dumpOne(d);").endl();
        }
        generateCSharpDumper(fos, nodes, indent);
        fos.beginln(indent).p("    }").endl();
        fos.println();

        // Only classes whose superclass is exactly QueryErrorMsg get getType and getErrorQuery
        // overrides, returning the type_ and query_ members.
        if (superclass != null && superclass.equals("QueryErrorMsg")) {
            // functions about query
            // getType
            fos.beginln(indent).p("    public override string getType()").endl();
            fos.beginln(indent).p("    {").endl();
            fos.beginln(indent).p("        return type_;").endl();
            fos.beginln(indent).p("    }").endl();
            fos.println();

            // getErrorQuery
            fos.beginln(indent).p("    public override ErrorQuery getErrorQuery()").endl();
            fos.beginln(indent).p("    {").endl();
            fos.beginln(indent).p("        return query_;").endl();
            fos.beginln(indent).p("    }").endl();
            fos.println();
        }

        // name
        fos.beginln(indent).p("    public override String getRootName()").endl();
        fos.beginln(indent).p("    {").endl();
        fos.beginln(indent).p("        return \"").p(rootname).endl("\";");
        fos.beginln(indent).p("    }").endl();
        fos.println();

        if (_isRoot) {
            // code
            fos.beginln(indent).p("    public const CmdCode CMD_CODE = CmdCode.").p(cmdcode).endl(";");
            fos.println();

            // getCmdCode
            fos.beginln(indent).p("    public override CmdCode getCmdCode()").endl();
            fos.beginln(indent).p("    {").endl();
            fos.beginln(indent).p("        return CMD_CODE;").endl();
            fos.beginln(indent).p("    }").endl();
            fos.println();
        }

        if (!childTypes.isEmpty()) {
            for (ElementNode child : childTypes) {
                // Nested classes get the indent plus four spaces and _isRoot false, and may
                // recurse further.
                generateCSharpClass(fos, child, indent + "    ", false);
            }
        }

        // class tailer
        fos.beginln(indent).p("} /* end of class ").p(classname).p(" */").endl();
        fos.println();
    }

    private static void generateCSharpCodecs(FileOutStream fos, Collection<MetaInfo> nodes, Collection<ElementNode> childTypes, String indent, boolean minimal, String func, boolean outputing) {
        // outputing is true for the encodeOne body and false for decodeOne, and each MetaInfo
        // writes its own statement for that direction.
        for (MetaInfo f : nodes) {
            f.generateCSharpCodec(fos, childTypes, indent, minimal, func, outputing);
        }
    }

    private static void generateCSharpDumper(FileOutStream fos, Collection<MetaInfo> nodes, String indent) {
        for (MetaInfo f : nodes) {
            f.generateCSharpDumper(fos, indent);
        }
    }

    private static void generateCSharpFields(FileOutStream fos, Collection<MetaInfo> nodes, String indent) {
        for (MetaInfo f : nodes) {
            f.generateCSharpField(fos, indent);
        }
    }
}
