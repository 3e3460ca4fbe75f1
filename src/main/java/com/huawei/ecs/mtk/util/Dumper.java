/*
 * Builds an indented or one-line text view of nested objects in one buffer. enter and leave must
 * be paired: enter writes a name and an open brace and goes one level deeper, leave closes that
 * block. Between them each write adds one field through separator(), which handles commas and new
 * lines, and value() formats the value. A Dumpable value writes itself into this same Dumper, so
 * the nesting follows the object graph.
 */
package com.huawei.ecs.mtk.util;

import com.huawei.ecs.mtk.xml.Node;

import java.util.Collection;
import java.util.Map;

/**
 * Writes a readable view of objects for logs: Name{field=value, ...}. Compact mode puts everything
 * on one line; otherwise each field goes on its own line, indented by depth. Fields written as
 * protected show only a mask with their length.
 */
public class Dumper
{
    private static final String INDENT = "    ";

    private final StringBuilder sb_ = new StringBuilder(128);

    private final boolean compact_;

    /**
     * Current nesting depth, starting at the given level; in multi-line mode each level indents
     * one more step.
     */
    private int deep_;

    /**
     * True until the current block has content, so no comma goes before its first field.
     */
    private boolean first_ = true;

    /** Set while a nested value dumps itself right after its name: no separator then. */
    private boolean inline_ = false;

    public Dumper(boolean compact, int level)
    {
        compact_ = compact;
        deep_ = level;
    }

    public Dumper()
    {
        this(true, 0);
    }

    public int deep()
    {
        return deep_;
    }

    /**
     * Opens a nested block named by the string, or by the object's class.
     */
    public Dumper enter(Object o)
    {
        separator();
        // A null object gives a block with no name, just "{".
        if (o instanceof String)
            sb_.append((String) o);
        else if (o != null)
            sb_.append(o.getClass().getSimpleName());
        sb_.append('{');
        ++deep_;
        first_ = true;
        return this;
    }

    public Dumper leave()
    {
        --deep_;
        // An empty block closes on its own line, e.g. "A{}"; a block with fields puts its brace on
        // a new line at the outer depth, since the depth is lowered first.
        if (!first_)
            indent();
        sb_.append('}');
        // The closed block counts as content of the outer block, so the next field gets a
        // separator.
        first_ = false;
        return this;
    }

    /**
     * Starts a new line at the current depth; a line holding only blanks is reused. Nothing in
     * compact mode.
     */
    public Dumper indent()
    {
        if (!compact_)
        {
            int lineStart = sb_.lastIndexOf("\n") + 1;
            // A line holding only indent is cut back and rebuilt, so repeated indent calls leave
            // no blank lines.
            if (sb_.substring(lineStart).trim().isEmpty())
                sb_.setLength(lineStart);
            else
                sb_.append('\n');
            for (int i = 0; i < deep_; ++i)
                sb_.append(INDENT);
        }
        return this;
    }

    public Dumper raw(String s)
    {
        sb_.append(s);
        return this;
    }

    /**
     * Appends a value without a separator.
     */
    public Dumper p(Object v)
    {
        value(v);
        return this;
    }

    public Dumper write(Object v)
    {
        separator();
        value(v);
        return this;
    }

    public Dumper write(String name, Object v)
    {
        separator();
        sb_.append(name).append('=');
        value(v);
        return this;
    }

    /**
     * A protected value shows only its mask, e.g. "********" or "********[20]".
     */
    public Dumper write(String name, Object v, boolean protectedValue)
    {
        if (protectedValue && v != null)
        {
            // The mask counts bytes for a byte array and characters of the string form otherwise;
            // a null value is written as null with no mask.
            int len = (v instanceof byte[]) ? ((byte[]) v).length : String.valueOf(v).length();
            separator();
            sb_.append(name).append('=').append(Node.protectedString(len));
            return this;
        }
        return write(name, v);
    }

    /**
     * A tagged value of the binary codec: tag, separator, value.
     */
    public Dumper write(Byte tag, Dumpable v, String sep)
    {
        separator();
        sb_.append(tag).append(sep);
        value(v);
        return this;
    }

    private void separator()
    {
        // When a Dumpable is a field's value its enter() follows the name directly, so this first
        // separator is skipped, e.g. "p=Point{" rather than a comma or new line before Point.
        if (inline_)
        {
            inline_ = false;
            return;
        }
        if (!first_)
        {
            // Commas appear only in compact mode; multi-line output relies on the new line from
            // indent().
            if (compact_)
                sb_.append(", ");
        }
        first_ = false;
        indent();
    }

    private void value(Object v)
    {
        if (v == null)
        {
            sb_.append("null");
        }
        else if (v instanceof Dumpable)
        {
            // inline_ makes the nested value's first separator skip itself; clearing it afterwards
            // covers a Dumpable that never called separator.
            inline_ = true;
            ((Dumpable) v).dump(this);
            inline_ = false;
            // The nested output counts as content of the current block.
            first_ = false;
        }
        else if (v instanceof String)
        {
            // Strings are quoted without escaping, so quotes inside them appear as they are.
            sb_.append('"').append((String) v).append('"');
        }
        else if (v instanceof byte[])
        {
            byte[] b = (byte[]) v;
            sb_.append("0x");
            for (byte x : b)
                sb_.append(Util.int2hexstr(x, 1));
        }
        else if (v instanceof Collection)
        {
            // Collections and maps are always written on one line with commas, even in multi-line
            // mode; their elements go through value(), so Dumpable elements dump themselves in
            // place.
            sb_.append('[');
            boolean first = true;
            for (Object o : (Collection<?>) v)
            {
                if (!first)
                    sb_.append(", ");
                first = false;
                value(o);
            }
            sb_.append(']');
        }
        else if (v instanceof Map)
        {
            sb_.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
            {
                if (!first)
                    sb_.append(", ");
                first = false;
                sb_.append(e.getKey()).append('=');
                value(e.getValue());
            }
            sb_.append('}');
        }
        else
        {
            sb_.append(v);
        }
    }

    @Override
    public String toString()
    {
        return sb_.toString();
    }
}
