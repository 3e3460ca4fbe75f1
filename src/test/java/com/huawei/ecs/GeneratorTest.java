/*
 * Runs the Java, C# and C++ code generators through their main methods on one metadata file and
 * checks what they write. It looks for key lines of two Java messages and of the AllMsg registry,
 * the exact set of C# files, and lines of one C++ header. The Java output is then compiled with
 * the system compiler against the build's classes. A second test loads the metadata into
 * ElementNode objects and checks they write back the XML they were read from.
 */
package com.huawei.ecs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.ecs.mip.metadata.ElementNode;
import com.huawei.ecs.tools.GenerateCSharp;
import com.huawei.ecs.tools.GenerateCpp;
import com.huawei.ecs.tools.Generator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The Java, C# and C++ generators run by their mains on a metadata file; the Java they write compiles. */
public class GeneratorTest
{
    /**
     * Relative path, so the tests must run with the module root as working directory;
     * target/classes in the compile step depends on the same.
     */
    private static final String METADATA = "src/test/resources/com/huawei/ecs/messages-metadata.xml";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String read(File dir, String name) throws Exception
    {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void generatorsWriteTheMessageClasses() throws Exception
    {
        File java = tmp.newFolder("java");
        File cs = tmp.newFolder("cs");
        File cpp = tmp.newFolder("cpp");
        // Each main takes the metadata path and an output folder, in that order.
        Generator.main(new String[] {METADATA, java.getPath()});
        GenerateCSharp.main(new String[] {METADATA, cs.getPath()});
        GenerateCpp.main(new String[] {METADATA, cpp.getPath()});

        String chat = read(java, "ChatMessage.java");
        assertTrue(chat, chat.contains("public class ChatMessage extends ArgMsg"));
        // from is encoded as an attribute and body as a field; the trailing true appears only on
        // the field.
        assertTrue(chat, chat.contains("_os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);"));
        assertTrue(chat, chat.contains("_os.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY, true);"));
        assertTrue(chat, chat.contains("CMD_CODE = CmdCode.CC_ChatMessage;"));
        String ack = read(java, "QueryFriendsAck.java");
        // QueryFriendsAck holds a collection of items, which brings in the Collection import, the
        // item element name and a nested Item class.
        assertTrue(ack, ack.contains("import java.util.Collection;"));
        assertTrue(ack, ack.contains("ELEMENTNAME_ITEMS = \"item\";"));
        assertTrue(ack, ack.contains("public static class Item extends BaseObj"));
        // AllMsg registers each message class with MsgFactory under its MSG_TYPE.
        assertTrue(read(java, "AllMsg.java").contains("MsgFactory.registerClass(QueryFriendsAck.MSG_TYPE"));
        assertCompiles(java);

        assertTrue(read(cs, "ChatMessage.cs").contains("public class ChatMessage : ArgMsg"));
        // File.list gives no order, so the names are sorted before comparing; expected are the
        // four messages plus AllMsg and nothing else.
        assertEquals(Arrays.asList("AllMsg.cs", "ChatMessage.cs", "FriendStateChangedNotify.cs", "QueryFriends.cs",
                "QueryFriendsAck.cs"), sorted(cs.list()));

        // The C++ header is named with a prefix and the lowercased message name.
        String h = read(cpp, "mip_msg_im_chatmessage.h");
        assertTrue(h, h.contains("MIP_MSG_COD_P_FIELD(_cs, body);"));
        assertTrue(h, h.contains("class MIP_API QueryFriendsAck : public AckMsg"));
        // Enum members are written with explicit values.
        assertTrue(h, h.contains("offline = 0,") && h.contains("online = 5,"));
    }

    /** Compiles the written Java against the build's classes (AllMsg needs each base's MSG_TYPE). */
    private void assertCompiles(File java) throws Exception
    {
        File classes = tmp.newFolder("classes");
        // getSystemJavaCompiler returns null on a runtime without a compiler, so this step needs a
        // JDK.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> errors = new DiagnosticCollector<JavaFileObject>();
        StandardJavaFileManager files = javac.getStandardFileManager(errors, null, null);
        // target/classes comes first on the class path, so the generated code is checked against
        // the main build's classes; the output goes to a temporary folder.
        boolean ok = javac.getTask(null, files, errors, Arrays.asList("-d", classes.getPath(), "-classpath",
                "target/classes" + File.pathSeparator + System.getProperty("java.class.path")), null,
                files.getJavaFileObjects(java.listFiles())).call();
        // On failure the collected diagnostics become the assertion message.
        assertTrue(errors.getDiagnostics().toString(), ok);
    }

    private static List<String> sorted(String[] names)
    {
        // Sorts the given array in place and wraps it without copying.
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    @Test
    public void metadataReadsBackAsWritten() throws Exception
    {
        List<ElementNode> nodes = ElementNode.load(METADATA);
        // Four nodes in file order; the second, with id 131336, has a collection child and the
        // first has none.
        assertEquals(4, nodes.size());
        ElementNode ack = nodes.get(1);
        assertEquals(Integer.valueOf(131336), ack.getId_());
        ElementNode again = new ElementNode();
        // The output of getMetadataXml(0) is read into a fresh node and written again; equal
        // strings show nothing was lost.
        assertTrue(again.fromXml(ack.getMetadataXml(0)));
        assertEquals(ack.getMetadataXml(0), again.getMetadataXml(0));
        assertTrue(ack.hasCollectionChild());
        assertTrue(!nodes.get(0).hasCollectionChild());
    }
}
