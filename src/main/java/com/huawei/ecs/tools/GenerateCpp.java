/*
 * Turns a metadata file of message element nodes into C++ message classes, one header and source
 * pair per message, plus an AllMsg header and source. main loads the nodes and generateAllMsgs
 * walks them in collection order, giving a node and an immediately following "Ack" node to
 * generateOneMessage. That method writes both classes into one header through generateClass, which
 * recurses into user-defined child types. Root classes append enum initializer names to a shared
 * list that the AllMsg header reads afterwards, so the aggregate files must be written last. Field
 * declarations, codec bodies and constructor initializers come from parallel define, codec and
 * init helpers.
 */
package com.huawei.ecs.tools;

import com.huawei.ecs.mip.common.MsgClass;
import com.huawei.ecs.mip.common.MsgId;
import com.huawei.ecs.mip.common.MsgType;
import com.huawei.ecs.mip.metadata.AttribNode;
import com.huawei.ecs.mip.metadata.ContentNode;
import com.huawei.ecs.mip.metadata.ElementNode;
import com.huawei.ecs.mip.metadata.MetaInfo;
import com.huawei.ecs.mtk.base.FileOutStream;
import com.huawei.ecs.mtk.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds only static helpers; every generated file is written through a FileOutStream that is
 * opened in append mode after the target is cleared.
 */
public class GenerateCpp
{
    /**
     * Type strings wrap inner types as "Enum{X}", "List{X}" or "Optional{X}"; the parsers strip
     * the tag and drop the final character, which is taken to be the closing brace.
     */
    static final String ENUM_TAG = "Enum{";
    static final String LIST_TAG = "List{";
    static final String OPT_TAG = "Optional{";

    /**
     * Stamped into the AllMsg header and source together with the generation time.
     */
    public static final String versionDate = Logger.VERSION__;


    /**
     * GenerateCpp metadata-file dest-dir: writes the C++ classes of the messages in the metadata file.
     */
    public static void main(String[] args) throws java.io.IOException
    {
        // args[0] is the metadata file and args[1] the output directory; with fewer than two
        // arguments this throws ArrayIndexOutOfBoundsException before anything is written.
        generateAllMsgs(ElementNode.load(args[0]), args[1]);
    }

    private static void generateAllMsgs(Collection<ElementNode> nodes, String destDir)
    {
        List<String> enumInitializes = new ArrayList<String>();
        ElementNode[] nodesArray = (ElementNode[])nodes.toArray(new ElementNode[0]);
        for (int i=0; i<nodesArray.length; ++i)
        {
            ElementNode n = nodesArray[i];
            ElementNode acknode = null;
            // A node followed by one whose type ends in "Ack" shares a file with it, and the
            // pre-increment skips the ack on the next pass. For example [Login, LoginAck, Logout]
            // yields one file for Login plus LoginAck and one for Logout alone.
            if ((i + 1 < nodesArray.length) && nodesArray[i + 1].getType_().endsWith("Ack"))
            {
                acknode = nodesArray[++i];
            }
            generateOneMessage(n, acknode, destDir, enumInitializes);
        }
        // Must run after the loop, because generateOneMessage fills enumInitializes, which the
        // register and unregister methods emitted here depend on.
        generateAllMsgHeader(nodes, destDir, enumInitializes);
        generateAllMsgSource(nodes,destDir);
    }


    private static void generateAllMsgSource(Collection<ElementNode> nodes, String destDir)
    {
        String classname  = "AllMsg";
        String filename = "mip_msg_" + classname.toLowerCase() + ".cpp";
        // destDir is expected without a trailing separator.
        String outfile = destDir + File.separator + filename;

        // Clearing first and then opening in append mode means each run replaces the old file
        // instead of extending it.
        FileOutStream.clearFile(outfile);
        FileOutStream fos = new FileOutStream(outfile, true);

        writeFileHeader(fos, filename, "ALLMSG", false);

        fos.beginln("#include \"mip_msg_").p(classname.toLowerCase()).p(".h\"").endl();
        fos.println();


        // The timestamp makes the output differ on every run even when the metadata is unchanged.
        fos.beginln("// version ").p(versionDate).p(" generated at ").p(new Date(System.currentTimeMillis())).endl();
        fos.println();
        writeFileTail(fos, filename, "ALLMSG", false);
        fos.close();
    }

    private static String getFilePrefix(MsgClass mc)
    {
        // Picks a filename prefix from the message class decoded from the node id; any other class
        // gets no prefix.
        return (mc == MsgClass.MC_Conference) ? "conf_"
            : (mc == MsgClass.MC_InstanceMessage) ? "im_" :
              (mc == MsgClass.MC_NotifyMessage) ? "notify_" :
              (mc == MsgClass.MC_PersonalInformation) ? "pim_" : "";
    }

    private static String getFileNameBase(ElementNode n)
    {
        String cname = n.getType_();
        cname = cname.toLowerCase();

        MsgId msgId = new MsgId(n.getId_().intValue());
        String prefix = getFilePrefix(msgId.getMsgClass());

        // The type is lowercased first, so a trailing "Notify" of any case is cut (6 characters).
        // For example "ConfInviteNotify" whose id decodes to MC_Conference gives
        // "conf_confinvite".
        if (cname.endsWith("notify"))
            cname = cname.substring(0, cname.length() - 6);

        return prefix + cname;
    }

    private static void generateAllMsgHeader(Collection<ElementNode> nodes, String destDir, List<String> enumInitializes)
    {
        String classname  = "AllMsg";
        String filename = "mip_msg_" + classname.toLowerCase() + ".h";
        String outfile = destDir + File.separator + filename;

        FileOutStream.clearFile(outfile);
        FileOutStream fos = new FileOutStream(outfile, true);

        writeFileHeader(fos, filename, "ALLMSG", true);

        fos.println("#include \"mip_msg_factory.h\"");
        fos.println();
        for (ElementNode n : nodes)
        {
            // Ack types are written inside the header of the message they follow, so no include of
            // their own is emitted here.
            if (!n.getType_().endsWith("Ack"))
            {
                fos.beginln("#include \"mip_msg_").p(getFileNameBase(n)).endl(".h\"");
            }
        }
        fos.println();

        fos.println("namespace mip { namespace msg {");
        fos.println();
        fos.println("class AllMsg");
        fos.println("{");
        
        fos.println();
        fos.println("    public: static void registerMessages()");
        fos.println("    {");
        if (!enumInitializes.isEmpty())
        {
            for (String e : enumInitializes)
            {
                // Each queued initializer is built as a temporary in its own block, and its
                // constructor runs the CTK_ENUM_INIT calls. For example "Login::ColorInitializer"
                // becomes "{ Login::ColorInitializer __; }".
                fos.beginln("        { ").p(e).p(" __; }").endl();
            }
            fos.println();
        }
        // Every node, acks included, is registered and later unregistered in the same order.
        for (ElementNode n : nodes)
        {
            String cname = n.getType_();
            fos.beginln("        MIP_MSG_REGISTER(").p(cname).endl(");");
        }
        fos.println("    }");
        fos.println();
        fos.println("    public: static void unregisterMessages()");
        fos.println("    {");
        if (!enumInitializes.isEmpty())
        {
            for (String e : enumInitializes)
            {
                // strip the trailing "Initializer" to get the enum name
                fos.beginln("        CTK_ENUM_FINI(").p(e.substring(0, e.length() - 11)).p(");").endl();
            }
            fos.println();
        }
        for (ElementNode n : nodes)
        {
            String cname = n.getType_();
            fos.beginln("        MIP_MSG_UNREGISTER(").p(cname).endl(");");
        }
        fos.println("    }");
        fos.println();
        fos.println("};");
        
        fos.println();
        fos.println("}}");

        fos.println();

        fos.beginln("// version ").p(versionDate).p(" generated at ").p(new Date(System.currentTimeMillis())).endl();
        fos.println();
        writeFileTail(fos, filename, "ALLMSG", true);
        fos.close();
    }

    private static void generateOneMessage(ElementNode n, ElementNode ackNode, String destDir, List<String> enumInitializes)
    {
        String classname = n.getType_();
        String filenamebase = getFileNameBase(n);

        // The header and the source share the base name from getFileNameBase, so the AllMsg
        // includes match these file names.
        String incfilename  = "mip_msg_" + filenamebase + ".h";
        String incfile = destDir + File.separator + incfilename;

        FileOutStream.clearFile(incfile);
        FileOutStream fos = new FileOutStream(incfile, true);

        writeFileHeader(fos, incfilename, filenamebase.toUpperCase(), true);

        fos.println("#include \"mip_msg_errormsg.h\"");
        fos.println();

        fos.println("namespace mip { namespace msg {");
        fos.println();

        // The request and its optional ack both go into the same namespace block at the same
        // indent as root classes, so both add their enums to the shared list.
        generateClass(fos, "", n, "    ", true, enumInitializes);
        if (ackNode != null)
            generateClass(fos, "", ackNode, "    ", true, enumInitializes);

        fos.println("}}");

        fos.println();
        writeFileTail(fos, incfilename, filenamebase.toUpperCase(), true);
        fos.close();

        String cppfilename = "mip_msg_" + getFileNameBase(n) + ".cpp";
        String cppfile = destDir + File.separator + cppfilename;

        FileOutStream.clearFile(cppfile);
        FileOutStream cppFos = new FileOutStream(cppfile, true);

        // The guard name is unused for a source file, since writeFileHeader and writeFileTail only
        // emit guards when the last argument is true.
        writeFileHeader(cppFos, cppfilename, classname.toUpperCase(), false);

        // The include line written here is itself commented out, so the source carries only the
        // my_prec.h include and the end marker.
        cppFos.beginln("//#include \"").p(incfilename).p("\"").endl();
        cppFos.println();

        writeFileTail(cppFos, cppfilename, classname.toUpperCase(), false);
        cppFos.close();
    }

    /**
     * Header files get an include guard built from classUpperName, for example
     * "_MIP_MSG_CONF_CONFINVITE_H_"; source files get the my_prec.h include instead. The banner
     * text is fixed apart from the file name.
     */
    private static void writeFileHeader(FileOutStream fos, String filename, String classUpperName, boolean _isHeaderFile)
    {
        fos.println("/*");
        fos.beginln(" * ").p(filename).endl();
        fos.println(" * [auto generated]");
        fos.println(" * MIP(Mobile Interface Protocol) with CTK(Common Tool Kit)");
        fos.println(" * ECS(Enterprise Communication Suite)");
        fos.println(" * Author: jdoe 100000(0000)/example");
        fos.println(" * Copyright (c) 2011-2012 Example Corp.");
        fos.println(" * All rights reserved.");
        fos.println(" */");

        if (_isHeaderFile)
        {
            fos.beginln("#ifndef _MIP_MSG_").p(classUpperName).endl("_H_");
            fos.beginln("#define _MIP_MSG_").p(classUpperName).endl("_H_");
        }
        else
        {
            fos.beginln("#include \"my_prec.h\"").endl();
        }
        fos.println();
    }
    /**
     * Callers must pass the same classUpperName as to writeFileHeader so the #endif comment names
     * the guard that was opened.
     */
    private static void writeFileTail(FileOutStream fos, String filename, String classUpperName, boolean _isHeaderFile)
    {
        if (_isHeaderFile)
        {
            fos.beginln("#endif // _MIP_MSG_").p(classUpperName).endl("_H_");
            fos.println();
        }

        fos.beginln("/* end of file ").p(filename).endl(" */");
    }

    /**
     * Writes one C++ class for a node. Root calls add cmd code macros, sample and metadata doc
     * comments and enums; nested calls pass null for enumInitializes. That is reachable only
     * because nested calls never collect enums, so enumNames stays empty and the list is never
     * touched.
     */
    private static void generateClass(FileOutStream fos, String parentClass, ElementNode n, String indent, boolean _isRoot, List<String> enumInitializes)
    {
        List<String> enumNames = new ArrayList<String>();
        String rootname = n.getName_();
        String classname = n.getType_();
        // Drops any namespace qualification, so "Outer::Inner" is declared as class Inner.
        classname = getClassBaseName(classname);
        String cmdcode  = null;
        boolean hasSuperClass = false;

        String baseclass = null;
        String superclass = n.getSuperclass_();
        // An empty superclass string counts as none when the base class is chosen.
        if ((superclass != null) && superclass.length() > 0) {
        	hasSuperClass = true;
        }
        if (hasSuperClass) {
        	baseclass = superclass;
        }
        // Only root nodes decode their id into a message type and cmd code; nested classes keep
        // cmdcode null.
        if (_isRoot)
        {
            MsgId msgid = new MsgId(n.getId_().intValue());
            MsgType msgtype = msgid.getMsgType();
            cmdcode  = msgid.getCmdCode().toString();

            if (baseclass == null) 
            {
                // A message type without a case here leaves baseclass null, so it falls back to
                // BaseObj below.
                switch(msgtype)
                {
                case MT_ARG:
                    baseclass = "ArgMsg";
                    break;
                case MT_ACK:
                    baseclass = "AckMsg";
                    break;
                case MT_NOTIFY:
                    baseclass = "NotifyMsg";
                    break;
                }
            }
        }
        if (baseclass == null) baseclass = "BaseObj";
        
        Logger.begin(indent).p(":class(").p(classname).p(")base(").p(baseclass).p(")name(").p(rootname).p(")cmdcode(").p(cmdcode).end(")");

        // Only fields whose type resolves to a user-defined element become nested classes; simple
        // fields are emitted later as macro fields.
        Collection<MetaInfo> nodes = n.getNodes();
        Collection<ElementNode> childTypes = new ArrayList<ElementNode>();
        if (!nodes.isEmpty())
        {
            for (MetaInfo info : nodes)
            {
                ElementNode en = info.getUserDefinedTypeElement();
                if (en != null)
                {
                    childTypes.add(en);
                }
            }
        }

        // TreeMap orders the enums by key, so generated enum order does not depend on how
        // setupEnumValues visits them.
        Map<String, String> enums = new TreeMap<String, String>();
        if (_isRoot)
        {
            n.setupEnumValues(enums);
        }

        if (_isRoot)
        {
            // The sample XML and the metadata XML, both rendered at level 2, become doc comments
            // above the root class.
            fos.beginln(indent).p("/** <!-- ").p(classname).p(" Sample Message -->").p(n.getSampleMsgXml(2)).endl();
            fos.beginln(indent).p(" */").endl();

            fos.beginln(indent).p("/** <!-- ").p(classname).p(" Message Metadata -->").p(n.getMetadataXml(2)).endl();
            fos.beginln(indent).p(" */").endl();
        }

        fos.beginln(indent).p("class MIP_API ").p(classname).p(" : public ").p(baseclass).endl();
        fos.beginln(indent).p("{").endl();

        if (!enums.isEmpty())
        {
            fos.beginln(indent).p("public:").endl();
            String indent2 = indent + "    ";
            for (Map.Entry<String, String> nvi : enums.entrySet())
            {
                String ename = nvi.getKey();
                // Keys may carry the Enum tag, for example "Enum{Login::Color}" becomes
                // "Login::Color" and, after getClassBaseName, "Color".
                if (ename.startsWith(ENUM_TAG))
                {
                    ename = ename.substring(ENUM_TAG.length(), ename.length() - 1);
                }
                ArrayList<String> names = new ArrayList<String>();
                ArrayList<Integer> values = new ArrayList<Integer>();
                setupEnumNameValues(nvi.getValue(), names, values);
                ename = getClassBaseName(ename);

                fos.beginln(indent2).p("enum ").p(ename).endl();
                fos.beginln(indent2).p("{").endl();
                int i;
                for (i=0; i<names.size(); ++i)
                {
                    fos.beginln(indent2).p("    ").p(names.get(i)).p(" = ").p(values.get(i)).p(",").endl();
                }
                fos.beginln(indent2).p("};").endl();

                // The Initializer struct registers each enumerator name; AllMsg::registerMessages
                // creates one of these and unregisterMessages finalizes the enum by name.
                fos.beginln(indent2).p("struct ").p(ename).p("Initializer").endl();
                fos.beginln(indent2).p("{").endl();
                fos.beginln(indent2).p("    ").p(ename).p("Initializer()").endl();
                fos.beginln(indent2).p("    {").endl();

                for (i=0; i<names.size(); ++i)
                {
                    fos.beginln(indent2).p("        CTK_ENUM_INIT(").p(ename).p(", ").p(names.get(i)).p(");").endl();
                }

                fos.beginln(indent2).p("    }").endl();
                fos.beginln(indent2).p("};").endl();

                // Qualified by the enclosing class name only, for example "Login::Color"; the
                // AllMsg header relies on this to reach the nested type.
                enumNames.add(classname + "::" + ename);
            }

            fos.println();
        }

        if (!childTypes.isEmpty())
        {
            for (ElementNode child : childTypes)
            {
                // A "public:" label is written before each nested class, because the class body
                // may be in a private or default section at this point.
                fos.beginln(indent).p("public:").endl();
                generateClass(fos, parentClass + classname + "::", child, indent + "    ", false, null);
            }
        }

        fos.beginln(indent).p("private:").endl();
        // Root classes use the MESSAGE macros, which take the cmd code; nested classes use the
        // CLASS macros. The "2" variants add the superclass.
        if (_isRoot)
        {
            if (n.getSuperclass_() != null)
            {
                fos.beginln(indent).p("    MIP_MSG_DEFINE_MESSAGE2(").p(n.getType_()).p(
                                                ", ").p(n.getSuperclass_())
                                                .p(", ").p(cmdcode).p(");").endl();
            } else {
                fos.beginln(indent).p("    MIP_MSG_DEFINE_MESSAGE(").p(n.getType_()).p(
                                                ", ").p(cmdcode).p(");").endl();
            }
        } else {
            if (n.getSuperclass_() != null)
            {
                fos.beginln(indent).p("    MIP_MSG_DEFINE_CLASS2(").p(n.getType_()).p(", ").p(n.getSuperclass_()).p(");").endl();
            } else {
                fos.beginln(indent).p("    MIP_MSG_DEFINE_CLASS(").p(n.getType_()).p(");").endl();
            }
        }

        fos.println();
        // Fields, codec_i and the constructor are emitted only when the node has child metadata.
        if (!nodes.isEmpty())
        {
            for (MetaInfo f : nodes)
            {
                // generateDefine runs before generateCodec on purpose: typeName inside it sets the
                // list and element type flags on each MetaInfo that generateCodecField then reads.
                generateDefine(fos, f, indent);
            }

            fos.println();
            fos.beginln(indent).p("protected:").endl();
            {
                fos.beginln(indent).p("    template<class CodecStream>").endl();
                fos.beginln(indent).p("    void codec_i(CodecStream& _cs)").endl();
                fos.beginln(indent).p("    {").endl();
                if (n.getSuperclass_() != null)
                {
                    // The superclass is encoded before this class's own fields.
                    fos.beginln(indent).p("        MIP_MSG_CODEC_SUPER(CodecStream, _cs);").endl();
                }
                String indent2 = indent + "        ";
                for (MetaInfo f : nodes)
                {
                    generateCodec(fos, f, indent2);
                }
                fos.beginln(indent).p("    }").endl();
                fos.println();
            }

            fos.beginln(indent).p("public:").endl();
            {
                fos.beginln(indent).p("    ").p(classname).endl("()");
                // The initializer list is placed between the constructor signature and its empty
                // body.
                generateClassInitializer(fos, nodes, indent + "    ");
                fos.beginln(indent).p("    {").endl();
                fos.beginln(indent).p("    }").endl();
                fos.println();
            }
        }
        // A public codec entry is written when fields exist, or for a DefaultAckMsg base even
        // without fields. That base can only come from an explicit superclass, since the defaults
        // are ArgMsg, AckMsg, NotifyMsg or BaseObj.
        if (!nodes.isEmpty() || baseclass.equals("DefaultAckMsg"))
        {
            // With no fields the "public:" label from the constructor section was never written,
            // so it is added here. With no fields the codec simply delegates to the superclass.
            if (nodes.isEmpty())
            {
                fos.beginln(indent).p("public:").endl();
            }
            fos.beginln(indent).p("    template<class CodecStream>").endl();
            fos.beginln(indent).p("    void codec(CodecStream& _cs)").endl();
            fos.beginln(indent).p("    {").endl();
            fos.beginln(indent).p("        MIP_MSG_CODEC_ENTRY(CodecStream, _cs, \"").p(rootname).p("\");").endl();
            if (nodes.isEmpty())
            {
                fos.beginln(indent).p("        MIP_MSG_CODEC_SUPER(CodecStream, _cs);").endl();
            } else {
                fos.beginln(indent).p("        codec_i(_cs);").endl();
            }
            fos.beginln(indent).p("    }").endl();
            fos.println();
        }

        // Subclasses of QueryErrorMsg get an accessor that returns their query() result.
        if ((superclass != null) && superclass.equals("QueryErrorMsg"))
        {
            fos.beginln(indent).p("    virtual const ErrorQuery& getErrorQuery() const").endl();
            fos.beginln(indent).p("    {").endl();
            fos.beginln(indent).p("        return query();").endl();
            fos.beginln(indent).p("    }").endl();
            fos.println();
        }

        fos.beginln(indent).p("}; /* end of class ").p(classname).p(" */").endl();
        fos.println();
        
        // After the class closes, each enum gets a name getter and its initializer name is queued
        // for AllMsg; only root calls reach this with entries.
        if (!enumNames.isEmpty())
        {
            for (String e : enumNames)
            {
                fos.beginln(indent).p("CTK_ENUM_NAME_GETTER(").p(e).p(");").endl();
                enumInitializes.add(e + "Initializer");
            }
            fos.println();
        }
    }

    /**
     * Splits on commas and handles the last segment after the loop. For example "A, B=5, C" gives
     * A=0, B=5, C=6, because lastValue starts at -1. An empty string or a trailing comma yields an
     * entry with an empty name.
     */
    private static void setupEnumNameValues(String evalue, ArrayList<String> names, ArrayList<Integer> values)
    {
        int lastValue = -1;
        int epos, bpos=0;
        epos = evalue.indexOf(',', bpos);
        while (epos >= 0)
        {
            lastValue = setupOneEnumNameValue(evalue.substring(bpos, epos), names, values, lastValue);
            bpos = epos + 1;
            epos = evalue.indexOf(',', bpos);
        }
        lastValue = setupOneEnumNameValue(evalue.substring(bpos), names, values, lastValue);
    }

    /**
     * An implicit value is the previous value plus one. An explicit value must parse as an
     * Integer, otherwise a NumberFormatException propagates.
     */
    private static int setupOneEnumNameValue(String nv, ArrayList<String> names, ArrayList<Integer> values, int lastValue)
    {
        int nvpos = nv.indexOf('=');
        if (nvpos < 0)
        {
            names.add(nv.trim());
             
            ++lastValue;
            values.add(lastValue);
        } else {
            names.add(nv.substring(0, nvpos).trim());
            Integer v = new Integer(nv.substring(nvpos+1).trim());
            values.add(v);
            lastValue = v.intValue();
        }
        return lastValue;
    }

    private static void generateClassInitializer(FileOutStream fos,  Collection<MetaInfo> nodes, String indent)
    {
        // count is threaded through every field so that only the first initializer starts with ":
        // " and the rest with ", ".
        int count = 0;
        for (MetaInfo f : nodes)
        {
            count = generateInit(fos, f, count, indent);
        }
    }

    private static int generateInit(FileOutStream fos,  MetaInfo mi, int count, String indent)
    {
        if (mi.getType_() != null)
        {
            count = generateInitField(fos, null, mi, count, indent);
        }
        if (mi.hasFieldAttrs())
        {
            // The cast relies on hasFieldAttrs being true only for ElementNode instances; the same
            // pattern recurs in generateDefine and generateCodec.
            ElementNode parent = (ElementNode)mi;
            for (AttribNode attr : parent.getAttributes())
            {
                count = generateInitField(fos, parent, attr, count, indent);
            }
        }
        return count;
    }

    private static int generateInitField(FileOutStream fos,  ElementNode parent, MetaInfo f, int count, String indent)
    {
        if (f.hasDefaultValue())
        {
            // Only fields with a default are initialized. An int-like field "count" with default 3
            // becomes ": count_(3)". A String default is quoted, and an empty String default gives
            // "count_()".
            fos.beginln(indent).p(count==0 ? ": " : ", ").p(f.varname()).p("_(");
            if (f.getType_() != null)
            {
                if (f.getType_().equals("String"))
                {
                    if (f.getDefault_() != null && f.getDefault_().length() > 0)
                    {
                        fos.p('"').p(f.getDefault_()).p('"');
                    }
                } else {
                    fos.p(f.getDefault_());
                }
            }
            fos.p(')').endl();
            ++count;
        }
        return count;
    }

    private static void generateDefine(FileOutStream fos,  MetaInfo mi, String indent)
    {
        if (mi.getType_() != null)
        {
            generateDefineField(fos, null, mi, indent);
        }
        if (mi.hasFieldAttrs())
        {
            ElementNode parent = (ElementNode)mi;
            for (AttribNode attr : parent.getAttributes())
            {
                // Field attributes are indented one level deeper than the field that owns them.
                generateDefineField(fos, parent, attr, indent + "    ");
            }
        }
    }

    private static void generateDefineField(FileOutStream fos,  ElementNode parent, MetaInfo f, String indent)
    {
        // typeName mutates f as a side effect (element type, list and object flags), and the
        // multiple flag wraps the result in a further vector.
        String type = typeName(f);
        if (f.multiple())
        {
            type = "vector<" + type + ">";
        }
        if (parent != null)
        {
            // Attribute fields are declared with both the parent's and the attribute's XML names;
            // plain fields use the member variable name.
            fos.beginln(indent).p("MIP_MSG_DEFINE_FATTR(").p(f.getId_()).p(", ")
                .p(type).p(", ").p(parent.xmlname())
                .p(", ").p(f.xmlname()).p(");").endl();
        } else {
            fos.beginln(indent).p("    MIP_MSG_DEFINE_FIELD(").p(f.getId_()).p(", ")
                .p(type).p(", ").p(f.varname()).p(");")
                .endl();
        }
    }

    private static void generateCodec(FileOutStream fos,  MetaInfo mi, String indent)
    {
        if (mi.getType_() != null)
        {
            generateCodecField(fos, null, mi, indent);
        }
        if (mi.hasFieldAttrs())
        {
            ElementNode parent = (ElementNode)mi;
            for (AttribNode attr : parent.getAttributes())
            {
                generateCodecField(fos, parent, attr, indent);
            }
        }
    }

    private static void generateCodecField(FileOutStream fos,  ElementNode parent, MetaInfo f, String indent)
    {
        // The macro name is built from parts, for example "MIP_MSG_CODEC_ATTR (_cs, id);" or
        // "MIP_MSG_COD_P_FIELD(_cs, x);". The spaces after ATTR and LIST pad them to the width of
        // the other kinds.
        fos.beginln(indent).p("MIP_MSG_");
        fos.p(f.isProtected() ? "COD_P" : "CODEC").p("_");
        if (parent != null)
        {
            fos.p("FATTR(_cs, ").p(parent.xmlname()).p(", ").p(f.xmlname());
        }
        else if (f instanceof AttribNode) {
                // The _X variants pass the XML name explicitly when it differs from the variable
                // name.
                if (!f.xmlname().equals(f.varname())) 
                {
                    fos.p("ATT_X(_cs, ").p(f.varname()).p(", \"").p(f.xmlname()).p("\"");
                } else {
                    fos.p("ATTR (_cs, ").p(f.varname());
                }
        }
        else if (f instanceof ContentNode) {
                fos.p("CNTNT(_cs, ").p(f.varname());
        }
        else {
                ElementNode childElement = null;
                if (f.isListType_())
                {
                    childElement = f.getChildTypeElementNode();
                }
                // A list whose child element is a simple type uses FLD_S with the child's XML
                // name. The list flag tested above was set by typeName during generateDefine.
                if ((childElement != null) && isSimpleType(childElement.getType_()))
                {
                    fos.p("FLD_S(_cs, ").p(f.varname()).p(", \"").p(childElement.xmlname()).p("\"");
                }
                else if (!f.multiple() || (f.getVarname_() == null) || (f.getVarname_().length() <= 0))
                {
                    if (!f.xmlname().equals(f.varname())) 
                    {
                        fos.p("FLD_X(_cs, ").p(f.varname()).p(", \"").p(f.xmlname()).p("\"");
                    } else {
                        fos.p("FIELD(_cs, ").p(f.varname());
                    }
                } else {
                    fos.p("LIST (_cs, ").p(f.varname()).p(", \"").p(f.xmlname()).p("\"");
                }
        }
        fos.p(");");
        if (f.isProtected())
            fos.p("//MIP_PROTECTED_VALUE");
        fos.endl();
    }

    private static String typeName(MetaInfo f)
    {
        return getTypeName(f, f.getType_());
    }

    /**
     * Recursive over the tags. For example "Optional{List{String}}" strips to "List{String}", then
     * to "String", which is simple, so the element type is set to "String" and the list flag to
     * true, giving "Optional<vector<String>>". "Enum{A::Color}" gives "Enum<Color>", and an
     * unknown "A::B" is marked as an object type and becomes "B".
     */
    private static String getTypeName(MetaInfo f, String t)
    {
        String result;
        if (t == null)
        {
            result = null;
        }
        else if (t.startsWith(ENUM_TAG))
        {
            f.setElementType_(t.substring(ENUM_TAG.length(), t.length() - 1));
            result = "Enum<" + getClassBaseName(f.getElementType_()) + ">";
        }
        else if (t.startsWith(OPT_TAG))
        {
            result = "Optional<" + getTypeName(f, t.substring(OPT_TAG.length(), t.length() - 1)) + ">";
        }
        else if (t.startsWith(LIST_TAG))
        {
            f.setElementType_(getTypeName(f, t.substring(LIST_TAG.length(), t.length() - 1)));
            f.setListType_(true);
            result = "vector<" + f.getElementType_() + ">";
        }
        else if (isSimpleType(t))
        {
            result = t;
        }
        else
        {
            f.setObjectType_(true);
            int pos = t.lastIndexOf("::");
            result = (pos != -1) ? t.substring(pos+2) : t;
        }

        return result;
    }

    /**
     * Simple types are MetaInfo's number types plus String, Time and Bytes; null is not simple.
     */
    private static boolean isSimpleType(String t)
    {
        boolean result = false;
        if (t != null)
        {
            if (MetaInfo.isNumberType(t)) {
                result = true;
            }
            else if (t.equals("String")) {
                result = true;
            }
            else if (t.equals("Time")) {
                result = true;
            }
            else if (t.equals("Bytes")) {
                result = true;
            }
        }
        return result;
    }
    
    /**
     * Returns the text after the last "::", or the whole name when there is none.
     */
    static String getClassBaseName(String clsname)
    {
        int pos = clsname.lastIndexOf("::");
        return (pos >= 0) ? clsname.substring(pos + 2) : clsname;
    }

    /**
     * Prefixes the type names of the enclosing nodes, walking up until a parent is missing or has
     * a null type. For example field type "Item" under "Order" under "Shop" gives
     * "Shop::Order::Item".
     */
    static String getFullPathTypeName(MetaInfo f)
    {
        String t = f.getType_();
        if (t != null)
        {
            MetaInfo parent_ = f.getParent_();
            while (parent_ != null && parent_.getType_() != null)
            {
                t = parent_.getType_() + "::" + t;
                parent_ = parent_.getParent_();
            }
        }
        return t;
    }
}
