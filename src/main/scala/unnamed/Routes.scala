/*
 * Maps a request's method and decoded path segments to the handler of one API action through a
 * single ordered pattern match. routes strips the prefix, splits the rest on "/", decodes each
 * segment and hands them, with the query string wrapped in RouteParams, to handler. Inside
 * handler, q, opt and limit read query values through that implicit RouteParams, and call turns
 * them into the action's arguments. The prefix is the only mutable state, so setPrefix changes how
 * every later request is matched. Cases are tried top to bottom, which is why fixed words such as
 * canEdit sit above the cases that take that segment as an id.
 */
package unnamed

import play.api.mvc._
import play.core.Router
import play.core.Router.RouteParams
import play.utils.UriEncoding
import models.UUID

/**
 * The application's router. It matches a request's verb and the path segments after the prefix,
 * binds the query parameters and answers the handler of the ref router's call for that action. A
 * missing required query parameter, or one that does not parse, answers 400.
 */
object Routes extends Router.Routes {
  /**
   * Ends in "/" after setPrefix, so stripPrefix leaves a path with no leading slash: with the
   * default "/", the path "/api/logos" becomes "api/logos".
   */
  private var _prefix = "/"

  /**
   * A missing trailing slash is added, so "/app" becomes "/app/". Then "/app/api/logos" strips to
   * "api/logos", while "/app" itself no longer starts with the prefix and matches nothing.
   */
  def setPrefix(prefix: String): Unit = _prefix = if (prefix.endsWith("/")) prefix else prefix + "/"

  def prefix: String = _prefix

  def documentation: Seq[(String, String, String)] = Nil

  /**
   * One reverse ref router per resource group, built once and reused for every request; each call
   * on them yields a handler reference whose handler is the answer.
   */
  private val logos = new api.ref.ReverseLogos
  private val sections = new api.ref.ReverseSections
  private val datasets = new api.ref.ReverseDatasets
  private val collections = new api.ref.ReverseCollections

  /**
   * Function.unlift makes the partial function defined just for requests where the match yields a
   * handler, so an unmatched verb or path leaves routes undefined instead of producing an answer
   * here.
   */
  def routes: PartialFunction[RequestHeader, Handler] = Function.unlift { request: RequestHeader =>
    // The -1 limit keeps trailing empty strings: "api/logos/" splits to List(api, logos, ""), so a
    // trailing or doubled slash leaves an empty segment that the next line rejects. Splitting
    // comes before decoding, so an encoded slash (%2F) stays inside one segment.
    val segments = request.path.stripPrefix(prefix).split("/", -1).toList
    // stripPrefix leaves a path without the prefix unchanged, so the startsWith test is what turns
    // such requests away. The bare prefix strips to "", which splits to List("") and is rejected
    // as empty.
    if (!request.path.startsWith(prefix) || segments.exists(_.isEmpty)) None
    else handler(request.method, segments.map(UriEncoding.decodePathSegment(_, "utf-8")))(RouteParams(Map.empty, request.queryString))
  }

  /**
   * When the name is absent the default is used, and without a default the result is a failure
   * instead of a value. A present value that does not parse fails even when a default exists:
   * limit=abc does not fall back to 12.
   */
  private def q[T: QueryStringBindable](name: String, default: Option[T] = None)(implicit params: RouteParams) =
    params.fromQuery[T](name, default)

  /**
   * The Option binder turns an absent name into None, so opt does not fail for a missing
   * parameter.
   */
  private def opt(name: String)(implicit params: RouteParams) = q[Option[String]](name)

  /** The length of a list: 12 unless the query gives it. */
  private def limit(implicit params: RouteParams) = q("limit", Some(12))

  /**
   * condOpt answers None when no case matches. A pattern variable matches any segment, so a case
   * with a fixed word in some position must come before a same-length case that has a variable
   * there.
   */
  private def handler(verb: String, path: List[String])(implicit params: RouteParams): Option[Handler] =
    PartialFunction.condOpt((verb, path)) {
      // Logos
      case ("GET", List("api", "logos")) => call(opt("path"), opt("name"))(logos.list(_, _).handler)
      case ("POST", List("api", "logos")) => logos.upload().handler
      // A four-segment GET ending in blob is taken here before the same-length getPath case below
      // can see it, so GET api/logos/x/blob downloads by id x.
      case ("GET", List("api", "logos", id, "blob")) => call(opt("default"))(logos.downloadId(UUID(id), _).handler)
      // Five segments: path, name, then blob; the optional default value is passed on as text.
      case ("GET", List("api", "logos", path, name, "blob")) => call(opt("default"))(logos.downloadPath(path, name, _).handler)
      // One segment after logos is an id, two are a path and a name, so the id and path forms of
      // get, put and delete are told apart by segment count alone.
      case ("GET", List("api", "logos", id)) => logos.getId(UUID(id)).handler
      case ("PUT", List("api", "logos", id)) => logos.putId(UUID(id)).handler
      case ("DELETE", List("api", "logos", id)) => logos.deleteId(UUID(id)).handler
      case ("GET", List("api", "logos", path, name)) => logos.getPath(path, name).handler
      case ("PUT", List("api", "logos", path, name)) => logos.putPath(path, name).handler
      case ("DELETE", List("api", "logos", path, name)) => logos.deletePath(path, name).handler

      // Sections
      case ("POST", List("api", "sections")) => sections.add().handler
      case ("GET", List("api", "sections", id)) => sections.get(UUID(id)).handler
      case ("DELETE", List("api", "sections", id)) => sections.delete(UUID(id)).handler
      case ("POST", List("api", "sections", id, "tags")) => sections.addTags(UUID(id)).handler
      case ("GET", List("api", "sections", id, "tags")) => sections.getTags(UUID(id)).handler
      case ("POST", List("api", "sections", id, "tags", "remove")) => sections.removeTags(UUID(id)).handler
      case ("POST", List("api", "sections", id, "tags", "remove_all")) => sections.removeAllTags(UUID(id)).handler
      case ("POST", List("api", "sections", id, "description")) => sections.description(UUID(id)).handler
      case ("POST", List("api", "sections", id, "comments")) => sections.comment(UUID(id)).handler
      // Both the section and the thumbnail come from path segments and are wrapped as UUIDs
      // without any check here beyond being non-empty.
      case ("POST", List("api", "sections", id, "thumbnails", thumbnail)) => sections.attachThumbnail(UUID(id), UUID(thumbnail)).handler

      // Datasets
      case ("GET", List("api", "datasets")) => call(opt("title"), opt("date"), limit)(datasets.list(_, _, _).handler)
      case ("POST", List("api", "datasets")) => datasets.createDataset().handler
      // Must stay above the GET datasets/id case, which would otherwise read canEdit as an id; the
      // same holds for moveFileToDataset below.
      case ("GET", List("api", "datasets", "canEdit")) => call(opt("title"), opt("date"), limit)(datasets.listCanEdit(_, _, _).handler)
      case ("GET", List("api", "datasets", "moveFileToDataset")) =>
        // file_id is a required string, wrapped into a UUID only after binding, and a request
        // without it answers 400. Inside the lambda its limit parameter shadows the limit method.
        call(q[String]("file_id"), opt("title"), limit)((file, title, limit) => datasets.listMoveFileToDataset(UUID(file), title, limit).handler)
      case ("POST", List("api", "datasets", "createempty")) => datasets.createEmptyDataset().handler
      case ("POST", List("api", "datasets", "attachmultiple")) => datasets.attachMultipleFiles().handler
      case ("POST", List("api", "datasets", "searchmetadata")) => datasets.searchDatasetsGeneralMetadata().handler
      case ("POST", List("api", "datasets", "searchusermetadata")) => datasets.searchDatasetsUserMetadata().handler
      case ("GET", List("api", "datasets", "listOutsideCollection", coll)) => datasets.listOutsideCollection(UUID(coll)).handler
      case ("GET", List("api", "datasets", "getRDFURLsForDataset", id)) => datasets.getRDFURLsForDataset(UUID(id)).handler
      // mappingNum is bound as a string with default "1", so any value reaches the action
      // unparsed.
      case ("GET", List("api", "datasets", "rdfUserMetadata", id)) => call(q("mappingNum", Some("1")))(datasets.getRDFUserMetadata(UUID(id), _).handler)
      case ("POST", List("api", "dumpDatasetGroupings")) => datasets.dumpDatasetGroupings().handler
      case ("POST", List("api", "dumpDatasetsMd")) => datasets.dumpDatasetsMetadata().handler
      // Although it sits in the datasets group, it is tried before every collections case, so GET
      // api/collections/x/datasets always reaches listInCollection.
      case ("GET", List("api", "collections", coll, "datasets")) => datasets.listInCollection(UUID(coll)).handler
      // The catch-all for one segment after datasets; each fixed three-segment GET above wins
      // first.
      case ("GET", List("api", "datasets", id)) => datasets.get(UUID(id)).handler
      case ("DELETE", List("api", "datasets", id)) => datasets.deleteDataset(UUID(id)).handler
      case ("POST", List("api", "datasets", id, "detachdelete")) => datasets.detachAndDeleteDataset(UUID(id)).handler
      // from and space are the second and fourth segments after api; the third must be
      // copyDatasetToSpace.
      case ("POST", List("api", "datasets", from, "copyDatasetToSpace", space)) => datasets.copyDatasetToSpace(UUID(from), UUID(space)).handler
      case ("GET", List("api", "datasets", id, "users")) => datasets.users(UUID(id)).handler
      case ("PUT", List("api", "datasets", id, "title")) => datasets.updateName(UUID(id)).handler
      case ("PUT", List("api", "datasets", id, "description")) => datasets.updateDescription(UUID(id)).handler
      case ("POST", List("api", "datasets", id, "editing")) => datasets.updateInformation(UUID(id)).handler
      case ("POST", List("api", "datasets", id, "license")) => datasets.updateLicense(UUID(id)).handler
      // The access value is read from the required query parameter aceess, not from the body;
      // without it the request answers 400.
      case ("PUT", List("api", "datasets", id, "access")) => call(q[String]("aceess"))(datasets.updateAccess(UUID(id), _).handler)
      case ("POST", List("api", "datasets", id, "tags")) => datasets.addTags(UUID(id)).handler
      case ("GET", List("api", "datasets", id, "tags")) => datasets.getTags(UUID(id)).handler
      case ("POST", List("api", "datasets", id, "tags", "remove")) => datasets.removeTags(UUID(id)).handler
      case ("POST", List("api", "datasets", id, "tags", "remove_all")) => datasets.removeAllTags(UUID(id)).handler
      case ("POST", List("api", "datasets", id, "removeTag")) => datasets.removeTag(UUID(id)).handler
      case ("POST", List("api", "datasets", id, "comment")) => datasets.comment(UUID(id)).handler
      case ("POST", List("api", "datasets", id, "follow")) => datasets.follow(UUID(id)).handler
      case ("POST", List("api", "datasets", id, "unfollow")) => datasets.unfollow(UUID(id)).handler
      case ("POST", List("api", "datasets", id, "creator")) => datasets.addCreator(UUID(id)).handler
      // The creator to remove comes from the query, not the path, and is required.
      case ("DELETE", List("api", "datasets", id, "creator", "remove")) => call(q[String]("creator"))(datasets.removeCreator(UUID(id), _).handler)
      // Both creator and newPos are required, and newPos must parse as an Int, so newPos=x answers
      // 400 before moveCreator is reached.
      case ("PUT", List("api", "datasets", id, "creator", "reorder")) => call(q[String]("creator"), q[Int]("newPos"))(datasets.moveCreator(UUID(id), _, _).handler)
      case ("POST", List("api", "datasets", id, "files")) => datasets.uploadToDatasetFile(UUID(id)).handler
      case ("POST", List("api", "datasets", id, "urls")) => datasets.uploadToDatasetJSON(UUID(id)).handler
      case ("GET", List("api", "datasets", id, "isBeingProcessed")) => datasets.isBeingProcessed(UUID(id)).handler
      // Five segments with files fourth attach an existing file; the four-segment files case above
      // is the upload.
      case ("POST", List("api", "datasets", ds, "files", file)) => datasets.attachExistingFile(UUID(ds), UUID(file)).handler
      // ignoreNotFound is handed on as the raw segment text; the router does not parse it as a
      // Boolean.
      case ("POST", List("api", "datasets", ds, "filesRemove", file, ignoreNotFound)) => datasets.detachFile(UUID(ds), UUID(file), ignoreNotFound).handler
      // Segment order is source dataset, target dataset, then file.
      case ("POST", List("api", "datasets", from, "moveBetweenDatasets", to, file)) => datasets.moveFileBetweenDatasets(UUID(from), UUID(to), UUID(file)).handler
      case ("GET", List("api", "datasets", id, "listFiles")) => datasets.datasetFilesList(UUID(id)).handler
      // max is an Option[Int]: absent gives None, max=2 gives Some(2), and a value that is not a
      // number answers 400.
      case ("GET", List("api", "datasets", id, "listAllFiles")) => call(q[Option[Int]]("max"))(datasets.datasetAllFilesList(UUID(id), _).handler)
      case ("GET", List("api", "datasets", id, "getPreviews")) => datasets.getPreviews(UUID(id)).handler
      case ("POST", List("api", "datasets", id, "addFileEvent")) =>
        // inFolder defaults to false and fileCount to 1, so a request with neither value reaches
        // addFileEvent(id, false, 1).
        call(q("inFolder", Some(false)), q("fileCount", Some(1)))(datasets.addFileEvent(UUID(id), _, _).handler)
      // compression is -1 when absent; the router only checks that a given value parses as an Int
      // and leaves its range to the action.
      case ("GET", List("api", "datasets", id, "download")) => call(q("compression", Some(-1)))(datasets.download(UUID(id), _).handler)
      case ("POST", List("api", "datasets", id, "metadata")) => datasets.addMetadata(UUID(id)).handler
      case ("GET", List("api", "datasets", id, "metadata")) => call(opt("space"))(datasets.getMetadataDefinitions(UUID(id), _).handler)
      case ("GET", List("api", "datasets", id, "technicalmetadatajson")) => datasets.getTechnicalMetadataJSON(UUID(id)).handler
      case ("GET", List("api", "datasets", id, "xmlmetadatajson")) => datasets.getXMLMetadataJSON(UUID(id)).handler
      case ("POST", List("api", "datasets", id, "usermetadata")) => datasets.addUserMetadata(UUID(id)).handler
      case ("GET", List("api", "datasets", id, "usermetadatajson")) => datasets.getUserMetadataJSON(UUID(id)).handler
      case ("POST", List("api", "datasets", id, "metadata.jsonld")) => datasets.addMetadataJsonLD(UUID(id)).handler
      // The same optional extractor filter serves both reading and deleting JSON-LD metadata.
      case ("GET", List("api", "datasets", id, "metadata.jsonld")) => call(opt("extractor"))(datasets.getMetadataJsonLD(UUID(id), _).handler)
      case ("DELETE", List("api", "datasets", id, "metadata.jsonld")) => call(opt("extractor"))(datasets.removeMetadataJsonLD(UUID(id), _).handler)
      // recursive is true unless the query gives another Boolean.
      case ("POST", List("api", "datasets", id, "reindex")) => call(q("recursive", Some(true)))(datasets.reindex(UUID(id), _).handler)

      // Collections
      case ("GET", List("api", "collections")) => call(opt("title"), opt("date"), limit)(collections.list(_, _, _).handler)
      case ("POST", List("api", "collections")) => collections.createCollection().handler
      case ("POST", List("api", "collections", "newCollectionWithParent")) => collections.createCollectionWithParent().handler
      // canEdit, allCollections, topLevelCollections, rootCollections and possibleParents sit
      // above the GET collections/id case so they are not taken as ids.
      case ("GET", List("api", "collections", "canEdit")) => call(opt("title"), opt("date"), limit)(collections.listCanEdit(_, _, _).handler)
      case ("GET", List("api", "collections", "allCollections")) =>
        // Query order here is limit, then showAll, which is false when absent.
        call(limit, q("showAll", Some(false)))(collections.getAllCollections(_, _).handler)
      case ("GET", List("api", "collections", "topLevelCollections")) => collections.getTopLevelCollections().handler
      case ("GET", List("api", "collections", "rootCollections")) => collections.getRootCollections().handler
      case ("GET", List("api", "collections", "possibleParents")) =>
        // currentCollectionId is required and passed as a plain string, not a UUID, ahead of
        // title, date and limit.
        call(q[String]("currentCollectionId"), opt("title"), opt("date"), limit)(collections.listPossibleParents(_, _, _, _).handler)
      case ("GET", List("api", "collections", "datasetPossibleParents", ds)) =>
        // The dataset id comes from the path and leads the three query values.
        call(opt("title"), opt("date"), limit)(collections.addDatasetToCollectionOptions(UUID(ds), _, _, _).handler)
      case ("GET", List("api", "collections", id)) => collections.getCollection(UUID(id)).handler
      case ("POST", List("api", "collections", id, "remove")) => collections.removeCollection(UUID(id)).handler
      case ("POST", List("api", "collections", id, "datasets", ds)) => collections.attachDataset(UUID(id), UUID(ds)).handler
      // ignoreNotFound is the last path segment, passed on as text as in the datasets case.
      case ("POST", List("api", "collections", id, "datasetsRemove", ds, ignoreNotFound)) =>
        collections.removeDataset(UUID(id), UUID(ds), ignoreNotFound).handler
      case ("POST", List("api", "collections", id, "addSubCollection", sub)) => collections.attachSubCollection(UUID(id), UUID(sub)).handler
      case ("POST", List("api", "collections", id, "removeSubCollection", sub)) =>
        // Here ignoreNotFound is a query value instead, and it is the string "true" when absent.
        call(q("ignoreNotFound", Some("true")))(collections.removeSubCollection(UUID(id), UUID(sub), _).handler)
      case ("GET", List("api", "collections", id, "getChildCollectionIds")) => collections.getChildCollectionIds(UUID(id)).handler
      case ("GET", List("api", "collections", id, "getChildCollections")) => collections.getChildCollections(UUID(id)).handler
      case ("GET", List("api", "collections", id, "getParentCollectionIds")) => collections.getParentCollectionIds(UUID(id)).handler
      case ("GET", List("api", "collections", id, "getParentCollections")) => collections.getParentCollections(UUID(id)).handler
      case ("PUT", List("api", "collections", id, "title")) => collections.updateCollectionName(UUID(id)).handler
      case ("PUT", List("api", "collections", id, "description")) => collections.updateCollectionDescription(UUID(id)).handler
      // The space is the last segment, wrapped as a UUID like any other id.
      case ("POST", List("api", "collections", id, "rootFlag", space)) => collections.setRootSpace(UUID(id), UUID(space)).handler
      case ("POST", List("api", "collections", id, "unsetRootFlag", space)) => collections.unsetRootSpace(UUID(id), UUID(space)).handler
      case ("GET", List("api", "collections", id, "removeFromSpaceAllowed", space)) =>
        collections.removeFromSpaceAllowed(UUID(id), UUID(space)).handler
      case ("POST", List("api", "collections", id, "previews", preview)) => collections.attachPreview(UUID(id), UUID(preview)).handler
      // Same compression binding as the dataset download: -1 when absent.
      case ("GET", List("api", "collections", id, "download")) => call(q("compression", Some(-1)))(collections.download(UUID(id), _).handler)
      case ("POST", List("api", "collections", id, "reindex")) => call(q("recursive", Some(true)))(collections.reindex(UUID(id), _).handler)
      case ("POST", List("api", "collections", id, "follow")) => collections.follow(UUID(id)).handler
      case ("POST", List("api", "collections", id, "unfollow")) => collections.unfollow(UUID(id)).handler
    }
}
