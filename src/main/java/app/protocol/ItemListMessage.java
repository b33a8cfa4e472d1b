/*
 * Message type holding a repeated list of ItemMessage entries under field 1, with unrecognised
 * data kept in unknownFields. Instances come from the stream-reading constructor (reached through
 * PARSER or Builder.mergeFrom), from the Builder through buildPartial, or as DEFAULT_INSTANCE.
 * Size and initialisation results are cached in the memoized fields, which hold -1 until first
 * computed. The Builder shares lists with messages until it has to add to them. It uses bit 1 of
 * bitField0_ to record whether its list is a private ArrayList it may change.
 */
package app.protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage extends bv.h_2
    implements bv.q_2
{

    /**
     * Reads tags until it gets a tag of 0 or until input.q returns false. Entries under tag 10 go
     * into items, and every other tag is passed to input.q together with unknownFieldsOutput. On
     * failure, the thrown exception carries this partly built object in its field a.
     */
    public ItemListMessage(bv.d_2 input, bv.f_2 extensionRegistry)
        throws bv.j_2
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        items = Collections.emptyList();
        bv.c_2.b_2 unknownFieldsStream = new bv.c_2.b_2();
        bv.e unknownFieldsOutput = bv.e.j(unknownFieldsStream, 1);
        // Bit 1 records that items now points to a fresh ArrayList, so the list is allocated only
        // once, on the first tag 10, and is frozen in the finally block.
        int mutableBits = 0;
        try
        {
            boolean done = false;
            do
            {
                if(done)
                    break;
                int tag = input.n();
                if(tag != 0)
                {
                    // Field 1: repeated item message
                    if(tag == 10)
                    {
                        if((mutableBits & 1) != 1)
                        {
                            items = new ArrayList<>();
                            mutableBits |= 1;
                        }
                        ((List) items).add(input.g(ItemMessage.PARSER, extensionRegistry));
                    } else
                    if(!input.q(tag, unknownFieldsOutput))
                        done = true;
                } else
                {
                    done = true;
                }
            } while(true);
        }
        catch(bv.j_2 protocolException)
        {
            protocolException.a = this;
            throw protocolException;
        }
        catch(IOException ioexception)
        {
            // Any IOException is rethrown as bv.j_2 with the same message, so callers deal with
            // one checked type and still receive the partial object.
            bv.j_2 protocolException = new bv.j_2(ioexception.getMessage());
            protocolException.a = this;
            throw protocolException;
        }
        finally
        {
            // Runs on success and on failure, so a partial message also exposes an unmodifiable
            // list. The nested finally assigns the final unknownFields on every path, including
            // when unknownFieldsOutput.i throws.
            if((mutableBits & 1) == 1)
                items = Collections.unmodifiableList(items);
            try
            {
                unknownFieldsOutput.i();
            }
            catch(IOException ioexception1) { }
            finally
            {
                unknownFields = unknownFieldsStream.e();
            }
        }
    }

    /**
     * Builder.buildPartial calls this constructor and sets items right after it returns; the
     * constructor itself leaves items null.
     */
    public ItemListMessage(bv.h_2.b_2 builder)
    {
        super(0);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.a;
    }

    /**
     * Used for DEFAULT_INSTANCE. items stays null here, and the static block below gives the
     * default instance its empty list.
     */
    public ItemListMessage()
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = bv.c_2.a_7;
    }

    /**
     * Returns a Builder preloaded with this message's items and unknown fields. Because the
     * builder copies a shared list before adding to it, edits never change this message; for
     * DEFAULT_INSTANCE the builder stays empty.
     */
    @Override
    public final bv.p_2.a_2 b()
    {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final int a()
    {
        // The first call sums bv.e.d(1, item) for each item plus unknownFields.size() and caches
        // the total. For example, per-item results of 4 and 6 with an unknown-field size of 2
        // cache 12. Since later calls return the cached value, items must not be replaced or
        // changed after the first call.
        int size = memoizedSerializedSize;
        if(size != -1)
            return size;
        size = 0;
        for(int i = 0; i < items.size(); i++)
            size += bv.e.d(1, items.get(i));

        size = size + unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final bv.p_2.a_2 d()
    {
        return new Builder();
    }

    @Override
    public final void f(bv.e output)
        throws IOException
    {
        // Called first so that memoizedSerializedSize is set before output. Items go to output.o
        // in list order, each under field number 1, and unknownFields then goes to output.r.
        a();
        for(int i = 0; i < items.size(); i++)
            output.o(1, items.get(i));

        output.r(unknownFields);
    }

    @Override
    public final boolean isInitialized()
    {
        // Holds -1 until the first call; with no required fields to check, that call stores 1.
        // Only an outside write of 0 makes this method return false.
        byte memoized = memoizedIsInitialized;
        if(memoized == 1)
            return true;
        if(memoized == 0)
        {
            return false;
        } else
        {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Each parse builds a new instance through the stream-reading constructor, so errors surface
     * as bv.j_2 with the partial message attached.
     */
    public static final bv.b_2 PARSER = new bv.b_2() {

        @Override
        public final Object a(bv.d_2 input, bv.f_2 extensionRegistry)
            throws bv.j_2
        {
            return new ItemListMessage(input, extensionRegistry);
        }

    };
    public static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public final bv.c_2 unknownFields;
    public List<ItemMessage> items;

    static 
    {
        // Static initialisers run in textual order, so this runs after DEFAULT_INSTANCE is
        // constructed and replaces its null items with the shared empty list.
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

    /**
     * Builder state is items plus bit 1 of bitField0_, which is set only while items is an
     * ArrayList that this builder created and may modify.
     */
    public static final class Builder extends bv.h_2.b_2
        implements bv.q_2
    {

        @Override
        public final bv.p_2 build()
        {
            // Throws bv.v_2 if the built message reports itself uninitialised, which isInitialized
            // never does for a freshly built message.
            ItemListMessage message = buildPartial();
            if(!message.isInitialized())
                throw new bv.v_2();
            return message;
        }

        @Override
        public final Object clone()
            throws CloneNotSupportedException
        {
            // Copies through buildPartial, which also freezes this builder's list and clears bit
            // 1. Both builders then copy before their next add instead of changing a list they
            // share.
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final bv.h_2.b_2 g_6()
        {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        /**
         * Hands the current list to the message. If the builder owned the list, it is wrapped as
         * unmodifiable and bit 1 is cleared, so a later mergeFrom copies it instead of altering
         * the list the message now holds.
         */
        public final ItemListMessage buildPartial()
        {
            ItemListMessage message = new ItemListMessage(this);
            if((bitField0_ & 1) == 1)
            {
                items = Collections.unmodifiableList(items);
                bitField0_ &= ~1;
            }
            message.items = items;
            return message;
        }

        /**
         * Example: with builder items [A], other items [B, C] and bit 1 clear, items becomes a new
         * ArrayList [A], bit 1 is set, and B and C are appended, giving [A, B, C]. An empty
         * builder list simply takes the other's list by reference with bit 1 cleared, so the next
         * merge copies first. Merging DEFAULT_INSTANCE changes nothing; for any other message,
         * unknown fields are combined through a.d.
         */
        public final void mergeFrom(ItemListMessage other)
        {
            if(other == ItemListMessage.DEFAULT_INSTANCE)
                return;
            if(!other.items.isEmpty())
            {
                if(items.isEmpty())
                {
                    items = other.items;
                    bitField0_ &= ~1;
                } else
                {
                    if((bitField0_ & 1) != 1)
                    {
                        items = new ArrayList<>(items);
                        bitField0_ |= 1;
                    }
                    items.addAll(other.items);
                }
            }
            a = a.d(other.unknownFields);
        }

        /**
         * Parses a whole message first and merges it in the finally block. On a bv.j_2, the
         * partial result is merged before the exception propagates; a runtime failure leaves
         * parsedMessage null and the builder unchanged.
         */
        public final void mergeFrom(bv.d_2 input, bv.f_2 extensionRegistry)
            throws IOException
        {
            ItemListMessage parsedMessage = null;
            try
            {
                parsedMessage = new ItemListMessage(input, extensionRegistry);
            }
            catch(bv.j_2 protocolException)
            {
                // Keep whatever was parsed before the failure
                parsedMessage = (ItemListMessage) protocolException.a;
                throw protocolException;
            }
            finally
            {
                if(parsedMessage != null)
                    mergeFrom(parsedMessage);
            }
        }

        /**
         * Overrides c_5, h and x0 all delegate to the merge methods above and return this, so
         * calls can be chained.
         */
        @Override
        public final bv.a_2.a_3 c_5(bv.d_2 input, bv.f_2 extensionRegistry)
            throws IOException
        {
            mergeFrom(input, extensionRegistry);
            return this;
        }

        /**
         * The cast throws ClassCastException when given a message of any other type.
         */
        @Override
        public final bv.h_2.b_2 h(bv.h_2 message)
        {
            mergeFrom((ItemListMessage) message);
            return this;
        }

        @Override
        public final bv.p_2.a_2 x0(bv.d_2 input, bv.f_2 extensionRegistry)
            throws IOException
        {
            mergeFrom(input, extensionRegistry);
            return this;
        }

        /**
         * Only bit 1 is used; it marks items as a builder-owned ArrayList.
         */
        public int bitField0_;
        public List<ItemMessage> items = Collections.emptyList();
    }
}
