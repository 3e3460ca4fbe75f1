package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.base.ByteStream;
import com.huawei.ecs.mtk.base.istr;

public class Parser {

    /**
     * Parse a value from byte array.
     * The data format is LSD.
     * @param _buf Byte stream.
     * @return Parsed value, or null if no data.
     * @throws CodecException  If any error occur.
     */
    public static ValueBase from(istr _buf) throws CodecException {
        Parser parser = new Parser(_buf);
        return parser.parseValue();
    }

    private Parser(istr _buf) {
        iptr_ = new ByteStream(_buf);
    }

    private boolean eof() { return iptr_.eof(); }


    /**
     * Parse a value.
     * @return The value based object.
     * @throws CodecException
     */
    private ValueBase parseValue() throws CodecException {
        // A nested value starts with the NEST_BEGIN bytes; anything else is read as one LSD value.
        if(!eof() && iptr_.match(BinaryStream.NEST_BEGIN)) { // complex
            iptr_.advance(BinaryStream.NEST_BEGIN.length);
            ComplexValue value = new ComplexValue();
            while(!eof() && !iptr_.match(BinaryStream.NEST_END)) {
                // Each item in a nested value is a tag byte followed by a value, which may itself
                // be nested.
                byte tag = iptr_.readByte();
                ValueBase val = parseValue();
                value.add(tag, val);
            }
            // A missing NEST_END at end of stream is accepted and the items read so far are
            // returned.
            if(!eof()) // skip NEST_END; a missing end at eof is ignored
                iptr_.advance(BinaryStream.NEST_END.length);
            return value;
        }
        else {
            LSD lsd = readLSD();
            return lsd == null ? null : new SimpleValue(lsd.buf_, lsd.textual_);
        }

    } // private ValueBase parseValue()


    /**
     * Read a LSD value.
     * @return LSD value. null if no data available.
     * @throws CodecException
     */
    private LSD readLSD() throws CodecException {
        if(eof())
            return null;
        byte lengthOfSize = iptr_.readByte();
        // A lone LOS byte at end of stream gives null as well, so a trailing null marker reads the
        // same as no data.
        if(eof())
            return null;
        LSD lsd = new LSD();
        // Text is marked only when the whole high nibble is set, matching the 0xF0 that writeBuf
        // adds.
        lsd.textual_ = ((lengthOfSize & 0xF0) == 0xF0);
        lengthOfSize &= 0x0F;
        if(lengthOfSize == 0)
            return null;

        istr sSize = iptr_.readBytes(lengthOfSize);
        // When the size bytes run to the end of stream, the value is returned with no data.
        if(eof())
            return lsd;
        long size = BinaryStream.readInt(sSize);
        // A zero size keeps buf_ null, so an empty value and one with no data look the same to
        // SimpleValue.
        if(size == 0)
            return lsd;

        if(size < 0 || size > Integer.MAX_VALUE)
            throw new CodecException("invalid size: " + size);
        lsd.buf_ = iptr_.readBytes((int)size);

        return lsd;
    } // private LSD readLSD() throws CodecException


    /**
     * Base value structure for simple value.
    */
    class LSD {
        boolean textual_ = false;
        istr buf_ = null;
    }

    /**
     * Input byte stream.
     */
    private ByteStream iptr_;
} // public class Parser
