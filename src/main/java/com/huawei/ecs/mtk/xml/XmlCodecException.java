package com.huawei.ecs.mtk.xml;

/**
 * Xml to Object decoding exceptions.
 */
public class XmlCodecException extends Exception
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Construct a exception with no detail message.
     */
    public XmlCodecException()
    { super(); }

    /**
     * Constructs an exception with a detail message.
     * 
     * @param _err decoding result.
     * @param _tag where the error occurred.
     */
    public XmlCodecException(Node.DecodeResults _err, String _tag)
    { super(_err.toString() + " at " + _tag); err_ = _err; }
    
    /**
     * @return decoding result.
     */
    public Node.DecodeResults getErr()
    { return err_; }
    
    /**
     * Null when the exception was built with the no-argument constructor.
     */
    private Node.DecodeResults err_;
}
