/*
 * Routes callbacks and sync-tree lookups through one object whose kind code decides how receiver
 * and context are cast. For kind 2, a success result completes a task source with an AuthResult
 * and unregisters the assertion receiver for the held Context. Any other kind treats the success
 * result as a TokenResult and notifies token listeners. The sync helpers cast context to
 * SyncContext and receiver to Path, read the write tree first and fall back to server data with
 * pending writes applied. No method checks kind before casting, so callers must build the instance
 * with the roles that the called method expects.
 */
package app.firebase

import android.content.Context
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.AuthResult
import com.google.firebase.database.core.Path
import com.google.firebase.database.snapshot.Node
import com.google.firebase.iid.FirebaseInstanceId
import descriptors.ClassDescriptor
import filters.QueryFilter
import java.util.Collections
import javamodel.JavaClassInfo
import javamodel.SourceKind
import listeners.TokenEvents.TokenListener
import lookup.LookupLocation
import modules.ModuleContext
import network.NetworkCallback
import network.ResponseHandler
import nodes.ChildKey
import nodes.NamedNode
import app.auth.internal.AssertionReceiverManager
import resolvers.ModuleResolver
import tokens.TokenResult
import trees.WriteRecord
import trees.WriteTreeConstants
import utils.CollectionUtils2
import writes.SyncContext

// kind selects which role receiver and context play for this instance.
class ForwardingCallback(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val context: Any?
) : NetworkCallback, OnSuccessListener<Any?> {

    /**
     * Kind 2 stores the task source to complete as receiver and the Context used for unregistering
     * as context.
     */
    constructor(source: TaskCompletionSource<*>, context: Context) : this(2, source, context)

    /**
     * Kind 1 stores the tag as receiver and the handler as context, which is where onResponse
     * reads the handler from.
     */
    constructor(handler: ResponseHandler, tag: String) : this(1, tag, handler)

    /**
     * Kind 6 pairs the resolver used by findClass with the default module context.
     */
    constructor(resolver: ModuleResolver) : this(6, resolver, ModuleContext.DEFAULT)

    /**
     * Returns null when the write tree already holds a node at the path built from receiver and
     * relativePath. Otherwise it returns the server node's value for relativePath, with the sync
     * node's pending writes applied.
     */
    fun calcCompleteChild(relativePath: Path, serverNode: Node): Node? {
        val optionalKey = (context as SyncContext)
        val tree = (receiver as Path)

        val children = WriteTreeConstants.chars
        val absolute = tree.k(relativePath)

        if (optionalKey.tree.nodeAt(absolute) != null) {
            return null
        }
        val local = optionalKey.tree.syncNodeAt(absolute)
        val empty = local.writeTree.isEmpty()

        var value = serverNode.t(relativePath)
        // With an empty write tree the server value is returned unchanged and applyTo is skipped.
        if (!empty) {
            value = local.applyTo(value)
        }
        return value
    }

    /**
     * Only kind 2 completes the auth task. Every other kind takes the token branch, which expects
     * receiver to be a FirebaseInstanceId and result to be a TokenResult.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> {
                val taskSource = receiver as TaskCompletionSource<AuthResult?>

                taskSource.setResult(result as AuthResult?)
                AssertionReceiverManager.unregisterReceiver(context as Context)
            }
            else -> {
                val resolvedClass = receiver as FirebaseInstanceId
                val source = context as com.google.firebase.iid.a_2.a_3?

                val tokenResult = result as TokenResult
                val token = tokenResult.getToken()

                // Listeners fire only when there is no previous entry or its stored token differs,
                // so repeating the same token notifies no one.
                if (source == null || !token.equals(source.a)) {
                    for (note in resolvedClass.h as ArrayList<TokenListener>) {
                        note.onNewToken(token)
                    }
                }
            }
        }
    }

    /**
     * The tag, request data and headers are not used here; the handler held in context always
     * receives true as its first argument.
     */
    override fun onResponse(tag: String?, code: Int, errorResponse: Throwable?, requestData: ByteArray?, responseHeaders: MutableMap<String, List<String>>?) {
        (context as ResponseHandler).handleResponse(true, code, errorResponse, requestData)
    }

    /**
     * Prefers the write tree's node for the child key. Only when that is missing and the filter
     * matches the key does it apply the sync node's writes to the filter index's value; otherwise
     * it returns null.
     */
    fun resolveChild(childKey: ChildKey, filter: QueryFilter): Node? {
        context as SyncContext
        receiver as Path

        val nodeKey = receiver.o(childKey)
        var record = context.tree.nodeAt(nodeKey)

        if (record == null) {
            if (filter.matches(childKey)) {
                record = context.tree.syncNodeAt(nodeKey).applyTo(filter.spec.index.valueFor(childKey))
            }
        }
        return record
    }

    /**
     * Passes node as a user overwrite at receiver's path, with an empty list of longs and false as
     * the last flag.
     */
    fun applyOverwrite(node: Node): Node? {
        val list = Collections.emptyList<Long>()

        val regionBounds = context as SyncContext

        return regionBounds.applyUserOverwrite(receiver as Path, node, list, false)
    }

    /**
     * If the write tree holds a node at path, its children are copied unless N0() returns true on
     * it. Otherwise each server child gets its pending writes applied, and overwrite children are
     * added after all server children.
     */
    fun computeCompleteChildren(syncState: Node): Node {
        val syncContext = context as SyncContext
        val path = receiver as Path

        var result: Node = com.google.firebase.database.snapshot.f_2.e

        val visibleNode = syncContext.tree.nodeAt(path)

        if (visibleNode != null) {
            if (!visibleNode.N0()) {
                for (child in visibleNode) {
                    result = result.H(child.name, child.node)
                }
            }
        } else {
            val syncNode = syncContext.tree.syncNodeAt(path)
            for (serverChild in syncState) {
                result = result.H(serverChild.name, syncNode.child(Path(serverChild.name)).applyTo(serverChild.node))
            }
            val overwriteChildren = ArrayList<NamedNode>()
            val writeTree = syncNode.writeTree

            // A whole-node overwrite supplies every child; otherwise only child records that carry
            // their own overwrite are collected.
            val overwrite = writeTree.overwrite
            if (overwrite != null) {
                for (overwriteChild in overwrite as Node) {
                    overwriteChildren.add(NamedNode(overwriteChild.name, overwriteChild.node))
                }
            } else {
                for (node in writeTree.children) {
                    val entry = node as Map.Entry<*, *>
                    val value = entry.value as WriteRecord
                    if (value.overwrite != null) {
                        overwriteChildren.add(NamedNode(entry.key as ChildKey, value.overwrite as Node))
                    }
                }
            }
            for (child in overwriteChildren) {
                result = result.H(child.name, child.node)
            }
        }
        return result
    }

    /**
     * Resolves a nested class by first resolving its outer class and then looking up the name in
     * that class's inner-class scope. A top-level class is found through the first class data
     * registered for its parent name. Without an outer class or a qualified name, the result is
     * null.
     */
    fun findClass(classInfo: JavaClassInfo): ClassDescriptor? {
        val qualifiedName = classInfo.qualifiedName()
        var result: ClassDescriptor? = null
        if (qualifiedName != null) {
            classInfo.originKind()
            if (SourceKind.SOURCE == null) {
                context as ModuleContext.Default
                return null
            }
        }
        val outerClass = classInfo.outerClass()
        if (outerClass != null) {
            val outerDescriptor = findClass(outerClass)
            val scope = outerDescriptor?.innerClassesScope()
            val classifier = scope?.findClassifier(classInfo.name, LookupLocation.FROM_JAVA_LOADER)
            return if (classifier is ClassDescriptor) classifier else result
        }
        if (qualifiedName == null) {
            return null
        }
        val resolver = receiver as ModuleResolver
        val parentName = qualifiedName.parent()
        val classData = CollectionUtils2.firstOrNull(resolver.classDataFor(parentName))
        if (classData != null) {
            val members = classData.components.classMembers
            result = members.findJavaClass(classInfo.name, classInfo)
        }
        return result
    }

    /**
     * Returns the write tree's node at the path built from receiver and path, or null when there
     * is none.
     */
    fun lookupNode(path: Path): Node? {
        context as SyncContext
        receiver as Path

        val node = receiver.k(path)
        return context.tree.nodeAt(node)
    }

}
