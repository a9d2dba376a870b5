/*
 * Defines a protobuf message with three optional double components x, y and z, built on the
 * protobuf-java GeneratedMessage runtime. The outer class's static block builds a file descriptor
 * from serialized descriptor data. From it, the block derives the message descriptor and the
 * reflective field-accessor table that the message and its Builder use. Vector instances are
 * immutable and come from two places: the Builder, whose buildPartial copies values and presence
 * bits, or PARSER, which reads wire tags into a fresh instance. bitField0_ tracks each component's
 * presence (bit 0x1 for x, 0x2 for y, 0x4 for z), so a component explicitly set to 0 is still
 * written while an unset one is skipped.
 */
package com.nornera.android.location.private_;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class VectorProto {

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Marker interface shared by Vector and its Builder; it adds nothing beyond MessageOrBuilder.
     */
    public interface VectorOrBuilder extends MessageOrBuilder {
    }

    /**
     * Protobuf type {@code com.nornera.android.location.private_.Vector}
     */
    public static final class Vector extends
            GeneratedMessage
            implements VectorOrBuilder {
        // Use Vector.newBuilder() to construct.
        private Vector(GeneratedMessage.Builder<?> builder) {
            // Builds the immutable message from a Builder and keeps the builder's unknown fields,
            // so writeTo and getSerializedSize include them.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance. The flag is not read, and the fields are zeroed
         * afterwards by initFields.
         */
        private Vector(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Shared empty instance built in the nested static block; mergeFromVector compares against
         * it by reference to skip merging.
         */
        private static final Vector defaultInstance;

        public static Vector getDefaultInstance() {
            return defaultInstance;
        }

        public Vector getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parsing constructor behind PARSER. It reads tags until the end of input or an end-group
         * tag, filling values and presence bits, and collects any other field into unknownFields.
         */
        private Vector(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left 3 bits, OR the wire type. So 9 =
                    // (1<<3)|1, 17 = (2<<3)|1 and 25 = (3<<3)|1 are x, y and z as 64-bit values,
                    // and 0 means end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // parseUnknownField returns false on an end-group tag, which ends this
                            // message; any other unrecognized field is kept rather than dropped.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 9: {
                            bitField0_ |= 0x00000001;
                            x_ = input.readDouble();
                            break;
                        }
                        case 17: {
                            bitField0_ |= 0x00000002;
                            y_ = input.readDouble();
                            break;
                        }
                        case 25: {
                            bitField0_ |= 0x00000004;
                            z_ = input.readDouble();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message, so Builder.mergeFrom can still merge what
                // was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O errors are rewrapped as InvalidProtocolBufferException, so callers
                // handle a single exception type that also carries the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so unknownFields is set even on the partial
                // message attached to an exception.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the accessor table to the message and Builder classes on first reflective use.
            return VectorProto.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Vector.class, Builder.class);
        }

        /**
         * Shared parser; each parsePartialFrom call creates a new Vector from the stream.
         */
        public static Parser<Vector> PARSER =
                new AbstractParser<Vector>() {
                    public Vector parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new Vector(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<Vector> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x1 for x, 0x2 for y, 0x4 for z. Parsing sets them, and buildPartial
         * copies them from the builder.
         */
        private int bitField0_;
        private double x_;

        /**
         * <pre>
         * Vector x component
         * </pre>
         *
         * <code>optional double x = 1;</code>
         */
        public boolean hasX() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <pre>
         * Vector x component
         * </pre>
         *
         * <code>optional double x = 1;</code>
         */
        public double getX() {
            return x_;
        }

        private double y_;

        /**
         * <pre>
         * Vector y component
         * </pre>
         *
         * <code>optional double y = 2;</code>
         */
        public boolean hasY() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <pre>
         * Vector y component
         * </pre>
         *
         * <code>optional double y = 2;</code>
         */
        public double getY() {
            return y_;
        }

        private double z_;

        /**
         * <pre>
         * Vector z component
         * </pre>
         *
         * <code>optional double z = 3;</code>
         */
        public boolean hasZ() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <pre>
         * Vector z component
         * </pre>
         *
         * <code>optional double z = 3;</code>
         */
        public double getZ() {
            return z_;
        }

        /**
         * Resets all three values to 0; called before parsing and for the default instance.
         */
        private void initFields() {
            x_ = 0D;
            y_ = 0D;
            z_ = 0D;
        }

        /**
         * -1 means not yet computed. Nothing in this class sets it to 0, so the check always ends
         * as true.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Computes and caches the size before writing; here the call only fills that cache.
            getSerializedSize();
            // Only components whose presence bit is set are written, so an unset component is
            // absent on the wire even though its getter returns 0.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeDouble(1, x_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeDouble(2, y_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeDouble(3, z_);
            }
            // Unknown fields collected during parsing are appended after the known ones.
            getUnknownFields().writeTo(output);
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        private int memoizedSerializedSize = -1;

        /**
         * The size is cached in memoizedSerializedSize because the message cannot change after it
         * is built.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Each present double costs 9 bytes, one tag byte plus 8 value bytes. For example,
                // x and z set with no unknown fields gives 18.
                size += CodedOutputStream
                        .computeDoubleSize(1, x_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeDoubleSize(2, y_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeDoubleSize(3, z_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {return Builder.create();}

        public Builder newBuilderForType() {return newBuilder();}

        public static Builder newBuilder(
                Vector prototype) {
            // Copies only the components present in the prototype, plus its unknown fields.
            return newBuilder().mergeFromVector(prototype);
        }

        public Builder toBuilder() {return newBuilder(this);}

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // A builder attached to a parent reports its changes to that parent through onChanged.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code com.nornera.android.location.private_.Vector}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements VectorOrBuilder {

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return VectorProto.fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                Vector.class, VectorProto.Vector.Builder.class);
            }

            // Construct using com.nornera.android.location.private_.VectorProto.Vector.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Clears each value together with its presence bit, so hasX, hasY and hasZ return
             * false afterwards.
             */
            public Builder clear() {
                super.clear();
                x_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000001);
                y_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000002);
                z_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public Builder clone() {
                // Copies through buildPartial and a merge, so the clone shares no mutable state
                // with this builder.
                return create().mergeFromVector(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return VectorProto.vectorDescriptor;
            }

            public Vector getDefaultInstanceForType() {
                return VectorProto.Vector.getDefaultInstance();
            }

            /**
             * Vector.isInitialized returns true here, so this check does not throw and build
             * behaves like buildPartial.
             */
            public VectorProto.Vector build() {
                VectorProto.Vector result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public VectorProto.Vector buildPartial() {
                // Values are copied unconditionally, but only presence bits set in the builder
                // carry over, so an unset component stays absent in the result.
                VectorProto.Vector result = new VectorProto.Vector(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.x_ = x_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.y_ = y_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.z_ = z_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                // A Vector takes the typed path; any other message goes through the reflective
                // merge in the superclass.
                if (other instanceof VectorProto.Vector) {
                    return mergeFromVector((VectorProto.Vector) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFromVector(VectorProto.Vector other) {
                // Merging the shared default instance does nothing, checked by reference.
                // Otherwise each present component overwrites this builder's value, and absent
                // ones leave it untouched.
                if (other == VectorProto.Vector.getDefaultInstance()) return this;
                if (other.hasX()) {
                    setX(other.getX());
                }
                if (other.hasY()) {
                    setY(other.getY());
                }
                if (other.hasZ()) {
                    setZ(other.getZ());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                VectorProto.Vector parsedMessage = null;
                try {
                    // Parses a complete Vector first and merges it afterwards. On a parse error,
                    // the partial message taken from the exception is merged in the finally block
                    // before the exception propagates.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (VectorProto.Vector) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromVector(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * The builder's own presence bits, with the same layout as the message's bitField0_.
             */
            private int bitField0_;

            private double x_;

            /**
             * <pre>
             * Vector x component
             * </pre>
             *
             * <code>optional double x = 1;</code>
             */
            public Builder setX(double value) {
                // Setting marks the component present, so even 0.0 is serialized after build.
                bitField0_ |= 0x00000001;
                x_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double x = 1;</code>
             */
            public boolean hasX() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>optional double x = 1;</code>
             */
            public double getX() {
                return x_;
            }

            /**
             * <code>optional double x = 1;</code>
             */
            public Builder clearX() {
                // Clearing drops the presence bit and restores the default 0.
                bitField0_ = (bitField0_ & ~0x00000001);
                x_ = 0D;
                onChanged();
                return this;
            }

            private double y_;

            /**
             * <pre>
             * Vector y component
             * </pre>
             *
             * <code>optional double y = 2;</code>
             */
            public Builder setY(double value) {
                bitField0_ |= 0x00000002;
                y_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double y = 2;</code>
             */
            public boolean hasY() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional double y = 2;</code>
             */
            public double getY() {
                return y_;
            }

            /**
             * <code>optional double y = 2;</code>
             */
            public Builder clearY() {
                bitField0_ = (bitField0_ & ~0x00000002);
                y_ = 0D;
                onChanged();
                return this;
            }

            private double z_;

            /**
             * <pre>
             * Vector z component
             * </pre>
             *
             * <code>optional double z = 3;</code>
             */
            public Builder setZ(double value) {
                bitField0_ |= 0x00000004;
                z_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double z = 3;</code>
             */
            public boolean hasZ() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional double z = 3;</code>
             */
            public double getZ() {
                return z_;
            }

            /**
             * <code>optional double z = 3;</code>
             */
            public Builder clearZ() {
                bitField0_ = (bitField0_ & ~0x00000004);
                z_ = 0D;
                onChanged();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:com.nornera.android.location.private_.Vector)
        }

        static {
            // The default instance skips builder-based construction and gets zeroed fields with no
            // presence bits.
            defaultInstance = new Vector(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.nornera.android.location.private_.Vector)
    }

    private static final Descriptors.Descriptor
            vectorDescriptor;
    private static GeneratedMessage.FieldAccessorTable
            fieldAccessorTable;

    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized descriptor of the message type. Its contents must agree with the field
        // numbers and accessor names used by the parsing, writing and reflection code in this
        // class.
        String[] descriptorData = {
                "\n\030proto/utils/vector.proto\022\016messages.util" +
                        "s\")\n\006Vector\022\t\n\001x\030\001 \001(\001\022\t\n\001y\030\002 \001(\001\022\t\n\001z\030" +
                        "\003 \001(\001B\'\n\026in.ubee.messages.utilsB\rVectorMes" +
                        "sage"
        };
        // The assigner only records the built root descriptor; returning null means no extensions
        // are registered.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the descriptor with no dependency files and invokes the assigner, which sets
        // descriptor before the next statement reads it through getDescriptor.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
        // Takes the first message type in the file as the descriptor for Vector;
        // getDescriptorForType on the Builder returns it.
        vectorDescriptor =
                getDescriptor().getMessageTypes().get(0);
        // X, Y and Z are used to find the getX and setX style accessors reflectively on Vector and
        // its Builder, so those method names must stay in step with this list.
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                vectorDescriptor,
                new String[]{"X", "Y", "Z",});
    }

    // @@protoc_insertion_point(outer_class_scope)
}
