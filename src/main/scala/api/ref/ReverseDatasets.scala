/*
 * Builds, for each action of the api.Datasets controller, a play.api.mvc.HandlerRef that pairs the
 * handler returned by calling that action with a HandlerDef describing it: controller and method
 * names, parameter classes, HTTP verb, a comment string and the route path. Every method follows
 * one pattern: it takes the global settings of the running application, or play.api.DefaultGlobal
 * when none is running, asks them for the api.Datasets instance, calls the matching action with
 * its own arguments and wraps the result. Each path is Routes.prefix followed by a literal in
 * which every $name<[^/]+> segment names a parameter. The methods share no state, need no call
 * order, and each call builds a new HandlerRef.
 */
import unnamed.Routes
import models.UUID

package api.ref {

  // Handler references for the api.Datasets controller actions.
  class ReverseDatasets {
  
    /**
     * POST reference whose path carries the single UUID as the $id segment. The regex [^/]+ takes
     * one or more characters other than a slash, so after the prefix,
     * api/datasets/abc/detachdelete binds id to abc. An empty id segment, or one containing a
     * slash, is not matched by this pattern.
     */
    def detachAndDeleteDataset(id:UUID): play.api.mvc.HandlerRef[_] = {
      // maybeApplication is an Option: with a running application its global supplies the
      // controller, and with none the map gives None and play.api.DefaultGlobal is used instead.
      // The same lookup is repeated in every method below, so changing how the controller is
      // obtained means changing each copy. The empty triple-quoted string is the HandlerDef
      // comment.
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).detachAndDeleteDataset(id), play.core.Router.HandlerDef(this, "api.Datasets", "detachAndDeleteDataset", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/detachdelete""")
      )
    }
  
    /**
     * GET reference in which the id comes last, after the fixed getRDFURLsForDataset segment,
     * instead of directly after api/datasets/ as in most paths here.
     */
    def getRDFURLsForDataset(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getRDFURLsForDataset(id), play.core.Router.HandlerDef(this, "api.Datasets", "getRDFURLsForDataset", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/getRDFURLsForDataset/$id<[^/]+>""")
      )
    }
  
    /**
     * mappingNum is passed to the action and listed as classOf[String] in the HandlerDef, yet the
     * path only contains $id, so the path by itself does not carry mappingNum. The classes in the
     * Seq follow the argument order: UUID, then String.
     */
    def getRDFUserMetadata(id:UUID, mappingNum:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getRDFUserMetadata(id, mappingNum), play.core.Router.HandlerDef(this, "api.Datasets", "getRDFUserMetadata", Seq(classOf[UUID], classOf[String]), "GET", """""", Routes.prefix + """api/datasets/rdfUserMetadata/$id<[^/]+>""")
      )
    }
  
    /**
     * GET reference with the id in the middle of the path and the fixed getPreviews segment after
     * it.
     */
    def getPreviews(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getPreviews(id), play.core.Router.HandlerDef(this, "api.Datasets", "getPreviews", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/getPreviews""")
      )
    }
  
    /**
     * recursive is a Boolean argument absent from the path; its class is second in the Seq,
     * matching its place in the call, and the route is POST.
     */
    def reindex(id:UUID, recursive:Boolean): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).reindex(id, recursive), play.core.Router.HandlerDef(this, "api.Datasets", "reindex", Seq(classOf[UUID], classOf[Boolean]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/reindex""")
      )
    }
  
    /**
     * No arguments, so the parameter class list is the empty Seq() and the path has no dynamic
     * segment; the route is POST rather than GET.
     */
    def searchDatasetsGeneralMetadata(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).searchDatasetsGeneralMetadata(), play.core.Router.HandlerDef(this, "api.Datasets", "searchDatasetsGeneralMetadata", Seq(), "POST", """""", Routes.prefix + """api/datasets/searchmetadata""")
      )
    }
  
    /**
     * POST reference for one dataset id; removeTags and removeAllTags further down use the
     * separate tags/remove and tags/remove_all paths instead.
     */
    def removeTag(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).removeTag(id), play.core.Router.HandlerDef(this, "api.Datasets", "removeTag", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/removeTag""")
      )
    }
  
    /**
     * POST on the license segment with the dataset id as the only parameter.
     */
    def updateLicense(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).updateLicense(id), play.core.Router.HandlerDef(this, "api.Datasets", "updateLicense", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/license""")
      )
    }
  
    /**
     * Two UUIDs, ds_id then file_id, each bound from its own [^/]+ segment; for
     * api/datasets/a/files/b the action receives ds_id a and file_id b, and the HandlerDef lists
     * classOf[UUID] twice in that order.
     */
    def attachExistingFile(ds_id:UUID, file_id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).attachExistingFile(ds_id, file_id), play.core.Router.HandlerDef(this, "api.Datasets", "attachExistingFile", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$ds_id<[^/]+>/files/$file_id<[^/]+>""")
      )
    }
  
    /**
     * max is an Option[Int] outside the path. The HandlerDef records it as classOf[Option[Int]],
     * which after JVM erasure is the same class as any other Option, so the Int element type is
     * not kept in that entry.
     */
    def datasetAllFilesList(id:UUID, max:Option[Int]): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).datasetAllFilesList(id, max), play.core.Router.HandlerDef(this, "api.Datasets", "datasetAllFilesList", Seq(classOf[UUID], classOf[Option[Int]]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/listAllFiles""")
      )
    }
  
    /**
     * DELETE on metadata.jsonld. The same path is also used by addMetadataJsonLD with POST and
     * getMetadataJsonLD with GET, so only the verb tells the three references apart. extractor is
     * an optional String not present in the path.
     */
    def removeMetadataJsonLD(id:UUID, extractor:Option[String]): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).removeMetadataJsonLD(id, extractor), play.core.Router.HandlerDef(this, "api.Datasets", "removeMetadataJsonLD", Seq(classOf[UUID], classOf[Option[String]]), "DELETE", """""", Routes.prefix + """api/datasets/$id<[^/]+>/metadata.jsonld""")
      )
    }
  
    /**
     * All three arguments are path segments, including ignoreNotFound, which the signature types
     * as String, so any non-slash text fits that segment; api/datasets/d/filesRemove/f/x gives
     * ds_id d, file_id f and ignoreNotFound x.
     */
    def detachFile(ds_id:UUID, file_id:UUID, ignoreNotFound:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).detachFile(ds_id, file_id, ignoreNotFound), play.core.Router.HandlerDef(this, "api.Datasets", "detachFile", Seq(classOf[UUID], classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/datasets/$ds_id<[^/]+>/filesRemove/$file_id<[^/]+>/$ignoreNotFound<[^/]+>""")
      )
    }
  
    /**
     * Only id is in the path; inFolder as Boolean and fileCount as Int follow it in both the
     * action call and the parameter class list.
     */
    def addFileEvent(id:UUID, inFolder:Boolean, fileCount:Int): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).addFileEvent(id, inFolder, fileCount), play.core.Router.HandlerDef(this, "api.Datasets", "addFileEvent", Seq(classOf[UUID], classOf[Boolean], classOf[Int]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/addFileEvent""")
      )
    }
  
    /**
     * No arguments and a fixed POST path, api/datasets/attachmultiple.
     */
    def attachMultipleFiles(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).attachMultipleFiles(), play.core.Router.HandlerDef(this, "api.Datasets", "attachMultipleFiles", Seq(), "POST", """""", Routes.prefix + """api/datasets/attachmultiple""")
      )
    }
  
    /**
     * PUT reference; creator and newPos are passed to the action but do not appear in the path,
     * which ends in the fixed creator/reorder segments.
     */
    def moveCreator(id:UUID, creator:String, newPos:Int): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).moveCreator(id, creator, newPos), play.core.Router.HandlerDef(this, "api.Datasets", "moveCreator", Seq(classOf[UUID], classOf[String], classOf[Int]), "PUT", """""", Routes.prefix + """api/datasets/$id<[^/]+>/creator/reorder""")
      )
    }
  
    /**
     * Fixed POST path directly under api/ rather than api/datasets/, with no parameters.
     */
    def dumpDatasetGroupings(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).dumpDatasetGroupings(), play.core.Router.HandlerDef(this, "api.Datasets", "dumpDatasetGroupings", Seq(), "POST", """""", Routes.prefix + """api/dumpDatasetGroupings""")
      )
    }
  
    /**
     * GET with the id as the only path parameter.
     */
    def isBeingProcessed(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).isBeingProcessed(id), play.core.Router.HandlerDef(this, "api.Datasets", "isBeingProcessed", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/isBeingProcessed""")
      )
    }
  
    /**
     * GET on the metadata segment; addMetadata uses the same path with POST, so the verb separates
     * them. space is an optional String outside the path.
     */
    def getMetadataDefinitions(id:UUID, space:Option[String]): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getMetadataDefinitions(id, space), play.core.Router.HandlerDef(this, "api.Datasets", "getMetadataDefinitions", Seq(classOf[UUID], classOf[Option[String]]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/metadata""")
      )
    }
  
    /**
     * Although this belongs to api.Datasets, its path sits under api/collections, with coll_id as
     * the only dynamic segment.
     */
    def listInCollection(coll_id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).listInCollection(coll_id), play.core.Router.HandlerDef(this, "api.Datasets", "listInCollection", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/datasets""")
      )
    }
  
    /**
     * POST on creator; moveCreator with PUT on creator/reorder and removeCreator with DELETE on
     * creator/remove use longer paths under the same segment.
     */
    def addCreator(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).addCreator(id), play.core.Router.HandlerDef(this, "api.Datasets", "addCreator", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/creator""")
      )
    }
  
    /**
     * Three UUID segments in the order datasetId, toDataset, fileId, matching the argument order
     * and the three classOf[UUID] entries; for api/datasets/a/moveBetweenDatasets/b/c the action
     * gets a, b and c.
     */
    def moveFileBetweenDatasets(datasetId:UUID, toDataset:UUID, fileId:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).moveFileBetweenDatasets(datasetId, toDataset, fileId), play.core.Router.HandlerDef(this, "api.Datasets", "moveFileBetweenDatasets", Seq(classOf[UUID], classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$datasetId<[^/]+>/moveBetweenDatasets/$toDataset<[^/]+>/$fileId<[^/]+>""")
      )
    }
  
    /**
     * GET on the users segment of one dataset id.
     */
    def users(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).users(id), play.core.Router.HandlerDef(this, "api.Datasets", "users", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/users""")
      )
    }
  
    /**
     * POST on tags/remove; the bare tags path is taken by addTags with POST and getTags with GET.
     */
    def removeTags(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).removeTags(id), play.core.Router.HandlerDef(this, "api.Datasets", "removeTags", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/tags/remove""")
      )
    }
  
    /**
     * POST on metadata, sharing its path with getMetadataDefinitions, which uses GET.
     */
    def addMetadata(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).addMetadata(id), play.core.Router.HandlerDef(this, "api.Datasets", "addMetadata", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/metadata""")
      )
    }
  
    /**
     * POST on files with only the id; attachExistingFile appends a second UUID segment after the
     * same files segment.
     */
    def uploadToDatasetFile(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).uploadToDatasetFile(id), play.core.Router.HandlerDef(this, "api.Datasets", "uploadToDatasetFile", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/files""")
      )
    }
  
    /**
     * POST on tags/remove_all with the id as the only parameter.
     */
    def removeAllTags(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).removeAllTags(id), play.core.Router.HandlerDef(this, "api.Datasets", "removeAllTags", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/tags/remove_all""")
      )
    }
  
    /**
     * Two UUID segments, datasetId before spaceId, matching the argument order and the class list.
     */
    def copyDatasetToSpace(datasetId:UUID, spaceId:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).copyDatasetToSpace(datasetId, spaceId), play.core.Router.HandlerDef(this, "api.Datasets", "copyDatasetToSpace", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$datasetId<[^/]+>/copyDatasetToSpace/$spaceId<[^/]+>""")
      )
    }
  
    /**
     * GET on the bare dataset path; deleteDataset uses the same pattern with DELETE.
     */
    def get(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).get(id), play.core.Router.HandlerDef(this, "api.Datasets", "get", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>""")
      )
    }
  
    /**
     * POST on api/datasets with no parameters; list uses the same path with GET.
     */
    def createDataset(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).createDataset(), play.core.Router.HandlerDef(this, "api.Datasets", "createDataset", Seq(), "POST", """""", Routes.prefix + """api/datasets""")
      )
    }
  
    /**
     * Same parameter shape as list, two optional Strings and an Int, but on the fixed canEdit
     * path; none of the three arguments appears in the path.
     */
    def listCanEdit(title:Option[String], date:Option[String], limit:Int): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).listCanEdit(title, date, limit), play.core.Router.HandlerDef(this, "api.Datasets", "listCanEdit", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """""", Routes.prefix + """api/datasets/canEdit""")
      )
    }
  
    /**
     * No-argument POST on searchusermetadata, a fixed path separate from the searchmetadata path
     * of searchDatasetsGeneralMetadata.
     */
    def searchDatasetsUserMetadata(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).searchDatasetsUserMetadata(), play.core.Router.HandlerDef(this, "api.Datasets", "searchDatasetsUserMetadata", Seq(), "POST", """""", Routes.prefix + """api/datasets/searchusermetadata""")
      )
    }
  
    /**
     * POST on tags, sharing the path with getTags, which uses GET.
     */
    def addTags(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).addTags(id), play.core.Router.HandlerDef(this, "api.Datasets", "addTags", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/tags""")
      )
    }
  
    /**
     * DELETE on creator/remove; creator is a String argument outside the path.
     */
    def removeCreator(id:UUID, creator:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).removeCreator(id, creator), play.core.Router.HandlerDef(this, "api.Datasets", "removeCreator", Seq(classOf[UUID], classOf[String]), "DELETE", """""", Routes.prefix + """api/datasets/$id<[^/]+>/creator/remove""")
      )
    }
  
    /**
     * POST on usermetadata with only the id.
     */
    def addUserMetadata(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).addUserMetadata(id), play.core.Router.HandlerDef(this, "api.Datasets", "addUserMetadata", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/usermetadata""")
      )
    }
  
    /**
     * No-argument POST on createempty, a separate path from createDataset, which posts to
     * api/datasets itself.
     */
    def createEmptyDataset(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).createEmptyDataset(), play.core.Router.HandlerDef(this, "api.Datasets", "createEmptyDataset", Seq(), "POST", """""", Routes.prefix + """api/datasets/createempty""")
      )
    }
  
    /**
     * GET on tags, the same path addTags uses with POST.
     */
    def getTags(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getTags(id), play.core.Router.HandlerDef(this, "api.Datasets", "getTags", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/tags""")
      )
    }
  
    /**
     * PUT on title with only the id.
     */
    def updateName(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).updateName(id), play.core.Router.HandlerDef(this, "api.Datasets", "updateName", Seq(classOf[UUID]), "PUT", """""", Routes.prefix + """api/datasets/$id<[^/]+>/title""")
      )
    }
  
    /**
     * POST on comment for one dataset id.
     */
    def comment(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).comment(id), play.core.Router.HandlerDef(this, "api.Datasets", "comment", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/comment""")
      )
    }
  
    /**
     * compression is an Int argument absent from the path; the route is GET on download.
     */
    def download(id:UUID, compression:Int): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).download(id, compression), play.core.Router.HandlerDef(this, "api.Datasets", "download", Seq(classOf[UUID], classOf[Int]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/download""")
      )
    }
  
    /**
     * POST on the urls segment, with the dataset id as the only parameter.
     */
    def uploadToDatasetJSON(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).uploadToDatasetJSON(id), play.core.Router.HandlerDef(this, "api.Datasets", "uploadToDatasetJSON", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/urls""")
      )
    }
  
    /**
     * GET on listFiles; datasetAllFilesList uses listAllFiles and adds the optional max.
     */
    def datasetFilesList(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).datasetFilesList(id), play.core.Router.HandlerDef(this, "api.Datasets", "datasetFilesList", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/listFiles""")
      )
    }
  
    /**
     * POST on metadata.jsonld, one of three verbs registered on that path.
     */
    def addMetadataJsonLD(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).addMetadataJsonLD(id), play.core.Router.HandlerDef(this, "api.Datasets", "addMetadataJsonLD", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/metadata.jsonld""")
      )
    }
  
    /**
     * GET on api/datasets with title, date and limit outside the path. This is the only HandlerDef
     * here whose comment string is not empty: it holds the banner text of the triple-quoted
     * literal, newlines included.
     */
    def list(title:Option[String], date:Option[String], limit:Int): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).list(title, date, limit), play.core.Router.HandlerDef(this, "api.Datasets", "list", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """ ----------------------------------------------------------------------
 DATASETS ENDPOINT
 ----------------------------------------------------------------------""", Routes.prefix + """api/datasets""")
      )
    }
  
    /**
     * PUT on access; the second argument, named aceess, is passed through unchanged as a String
     * outside the path.
     */
    def updateAccess(id:UUID, aceess:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).updateAccess(id, aceess), play.core.Router.HandlerDef(this, "api.Datasets", "updateAccess", Seq(classOf[UUID], classOf[String]), "PUT", """""", Routes.prefix + """api/datasets/$id<[^/]+>/access""")
      )
    }
  
    /**
     * GET on xmlmetadatajson with only the id.
     */
    def getXMLMetadataJSON(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getXMLMetadataJSON(id), play.core.Router.HandlerDef(this, "api.Datasets", "getXMLMetadataJSON", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/xmlmetadatajson""")
      )
    }
  
    /**
     * PUT on description with only the id.
     */
    def updateDescription(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).updateDescription(id), play.core.Router.HandlerDef(this, "api.Datasets", "updateDescription", Seq(classOf[UUID]), "PUT", """""", Routes.prefix + """api/datasets/$id<[^/]+>/description""")
      )
    }
  
    /**
     * POST on the editing segment, unlike updateName and updateDescription, which use PUT.
     */
    def updateInformation(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).updateInformation(id), play.core.Router.HandlerDef(this, "api.Datasets", "updateInformation", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/editing""")
      )
    }
  
    /**
     * DELETE on the bare dataset path, the same pattern get registers for GET.
     */
    def deleteDataset(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).deleteDataset(id), play.core.Router.HandlerDef(this, "api.Datasets", "deleteDataset", Seq(classOf[UUID]), "DELETE", """""", Routes.prefix + """api/datasets/$id<[^/]+>""")
      )
    }
  
    /**
     * POST on unfollow; follow below uses its own follow segment.
     */
    def unfollow(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).unfollow(id), play.core.Router.HandlerDef(this, "api.Datasets", "unfollow", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/unfollow""")
      )
    }
  
    /**
     * GET on metadata.jsonld with the optional extractor outside the path.
     */
    def getMetadataJsonLD(id:UUID, extractor:Option[String]): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getMetadataJsonLD(id, extractor), play.core.Router.HandlerDef(this, "api.Datasets", "getMetadataJsonLD", Seq(classOf[UUID], classOf[Option[String]]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/metadata.jsonld""")
      )
    }
  
    /**
     * POST on follow with only the id.
     */
    def follow(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).follow(id), play.core.Router.HandlerDef(this, "api.Datasets", "follow", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/follow""")
      )
    }
  
    /**
     * GET on technicalmetadatajson with only the id.
     */
    def getTechnicalMetadataJSON(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getTechnicalMetadataJSON(id), play.core.Router.HandlerDef(this, "api.Datasets", "getTechnicalMetadataJSON", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/technicalmetadatajson""")
      )
    }
  
    /**
     * Fixed POST path api/dumpDatasetsMd directly under api/, with no parameters, like
     * dumpDatasetGroupings.
     */
    def dumpDatasetsMetadata(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).dumpDatasetsMetadata(), play.core.Router.HandlerDef(this, "api.Datasets", "dumpDatasetsMetadata", Seq(), "POST", """""", Routes.prefix + """api/dumpDatasetsMd""")
      )
    }
  
    /**
     * GET with the fixed listOutsideCollection segment before coll_id, so the id is the last
     * segment.
     */
    def listOutsideCollection(coll_id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).listOutsideCollection(coll_id), play.core.Router.HandlerDef(this, "api.Datasets", "listOutsideCollection", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/listOutsideCollection/$coll_id<[^/]+>""")
      )
    }
  
    /**
     * GET on usermetadatajson with only the id.
     */
    def getUserMetadataJSON(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getUserMetadataJSON(id), play.core.Router.HandlerDef(this, "api.Datasets", "getUserMetadataJSON", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/usermetadatajson""")
      )
    }
  
    /**
     * GET on the fixed moveFileToDataset path; file_id, title and limit are all arguments outside
     * the path, listed as UUID, Option[String] and Int.
     */
    def listMoveFileToDataset(file_id:UUID, title:Option[String], limit:Int): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).listMoveFileToDataset(file_id, title, limit), play.core.Router.HandlerDef(this, "api.Datasets", "listMoveFileToDataset", Seq(classOf[UUID], classOf[Option[String]], classOf[Int]), "GET", """""", Routes.prefix + """api/datasets/moveFileToDataset""")
      )
    }
  
  }

}
